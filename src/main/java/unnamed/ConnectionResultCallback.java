package unnamed;

/**
 * Receives the connection result of one Api.
 */
public interface ConnectionResultCallback {
    /**
     * result may be a failure, so check isSuccess before using it.
     */
    void onConnectionResult(ConnectionResult result, Api<?> api, boolean optional);
}
