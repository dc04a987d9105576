package unnamed;

/**
 * Told each time the app's activities come to or leave the foreground.
 */
public interface ForegroundCallback {
    /**
     * ForegroundDetector calls this only when the value differs from the one before the change.
     */
    void onForegroundChanged(boolean foreground);
}
