/*
 * Disconnects the client of the ApiEntry behind a ReleaseCallback; it is posted to the handler
 * thread when that client is released.
 */
package unnamed;

final class DisconnectRunnable implements Runnable {
    private ReleaseCallback callback;

    DisconnectRunnable(ReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.owner.client.disconnect();
    }
}
