/*
 * Runs ApiEntry.scheduleRetry on the handler thread when a suspension is reported from another
 * thread.
 */
package unnamed;

final class SuspendedRunnable implements Runnable {
    private ApiEntry owner;

    SuspendedRunnable(ApiEntry owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scheduleRetry();
    }
}
