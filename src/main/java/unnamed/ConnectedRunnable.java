/*
 * Runs ApiEntry.onConnected on the handler thread when a connection is reported from another
 * thread.
 */
package unnamed;

final class ConnectedRunnable implements Runnable {
    private ApiEntry owner;

    ConnectedRunnable(ApiEntry owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onConnected();
    }
}
