package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Whether Google Play services is installed on this device, an error code's name, and the start of a
 * resolution where a result has one.
 */
public final class AvailabilityHelper {
    private static final AvailabilityHelper instance = new AvailabilityHelper();
    /**
     * Used only for error strings. Availability is checked through the package manager instead.
     */
    private final GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();

    public static AvailabilityHelper getInstance() {
        return instance;
    }

    /**
     * 0 where Google Play services is installed, else 1 (service missing).
     */
    public final int checkAvailability(Context context) {
        try {
            // Only checks that the package is installed, not its version or whether it is enabled.
            context.getPackageManager().getPackageInfo(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public final String getErrorString(int errorCode) {
        return this.availability.getErrorString(errorCode);
    }

    /**
     * Starts the result's resolution; false where it has none or it can't be started.
     */
    public final boolean tryResolveError(Context context, ConnectionResult result, int clientId) {
        if (!result.hasResolution()) {
            return false;
        }
        try {
            // send() starts the resolution's PendingIntent with no extra data. A cancelled intent
            // counts as not started.
            result.getResolution().send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }
}
