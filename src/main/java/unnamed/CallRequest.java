package unnamed;

/**
 * A call on its way to the handler thread, with the sign-out count at the time it was made.
 */
final class CallRequest {
    /**
     * All three fields are set once at construction and never change afterwards.
     */
    final ApiCall call;
    final int sessionId;
    final GoogleApi<?> googleApi;

    CallRequest(ApiCall call, int sessionId, GoogleApi<?> googleApi) {
        this.call = call;
        this.sessionId = sessionId;
        this.googleApi = googleApi;
    }
}
