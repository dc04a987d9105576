package unnamed;

/**
 * Names one listener registration in an entry's task map.
 */
public final class RegistrationKey<L> {
}
