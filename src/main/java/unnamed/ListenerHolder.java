package unnamed;

/**
 * A listener that a client registers.
 */
public interface ListenerHolder {
}
