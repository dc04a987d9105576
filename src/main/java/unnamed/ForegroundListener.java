/*
 * Forwards foreground changes to the manager's handler as message 1, which switches the idle-check
 * delay between 10000 ms and 300000 ms.
 */
package unnamed;

final class ForegroundListener implements ForegroundCallback {
    private GoogleApiManager manager;

    ForegroundListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        this.manager.handler.sendMessage(this.manager.handler.obtainMessage(1, foreground));
    }
}
