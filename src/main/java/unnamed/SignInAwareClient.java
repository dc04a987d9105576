package unnamed;

/**
 * A client whose listener registrations all run against one shared ClientKey.
 */
public abstract class SignInAwareClient implements Api.Client {
    /**
     * One key for every instance, so registrations from all such clients share it.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey() {
    };

    public static Api.ClientKey getClientKey() {
        return clientKey;
    }
}
