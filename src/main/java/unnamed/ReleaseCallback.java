/*
 * When the client is released, posts a DisconnectRunnable so the owning entry's client is
 * disconnected on the handler thread.
 */
package unnamed;

final class ReleaseCallback implements ReleaseListener {
    final ApiEntry owner;

    ReleaseCallback(ApiEntry owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        this.owner.manager.handler.post(new DisconnectRunnable(this));
    }
}
