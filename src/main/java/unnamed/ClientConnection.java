package unnamed;

import android.os.Bundle;

/**
 * What a client tells its entry about its connection.
 */
public interface ClientConnection {
    /**
     * GoogleApi hands one ApiEntry in for both of these interfaces.
     */
    interface ConnectionCallbacks {
        void onConnectionEstablished(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
