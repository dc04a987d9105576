/*
 * Holds the immutable outcome of a connection attempt: an error code where 0 means success, a
 * PendingIntent the user can run to fix the error, and an optional message. The shorter
 * constructors pass null for the parts they leave out.
 */
package unnamed;

import android.app.PendingIntent;

/**
 * The outcome of a connection: a code (0 is success), an optional message, and a resolution
 * where the user can mend the error.
 */
public final class ConnectionResult {
    /**
     * This shared instance has code 0 and no resolution or message.
     */
    public static final ConnectionResult SUCCESS = new ConnectionResult(0);
    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    public ConnectionResult(int errorCode) {
        this(errorCode, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this(errorCode, resolution, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public final boolean isSuccess() {
        // Only code 0 counts as success; every other code, including negative ones, is an error.
        return this.errorCode == 0;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final PendingIntent getResolution() {
        return this.resolution;
    }

    /**
     * A result built without a PendingIntent has no resolution, so callers should check this
     * before calling getResolution.
     */
    public final boolean hasResolution() {
        return this.resolution != null;
    }
}
