/*
 * Carries a connection result to the handler thread and passes it to ApiEntry.onConnectionFailed
 * there.
 */
package unnamed;

final class FailedRunnable implements Runnable {
    private ApiEntry owner;
    private ConnectionResult result;

    FailedRunnable(ApiEntry owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.onConnectionFailed(this.result);
    }
}
