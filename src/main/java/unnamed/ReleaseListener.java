package unnamed;

/**
 * Told when a client is released and may be disconnected.
 */
public interface ReleaseListener {
    /**
     * Set on a client through Client.setReleaseListener.
     */
    void onRelease();
}
