package unnamed;

/**
 * Receives the outcome of a client's connect.
 */
public interface SignInResultListener {
    /**
     * result may be a failure, so isSuccess tells which it is.
     */
    void onResult(ConnectionResult result);
}
