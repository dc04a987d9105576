/*
 * Callbacks for a failed connection, a successful connection with a hint bundle, and a suspension
 * with a cause and a lost flag.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnectionFailed(ConnectionResult result);

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause, boolean lost);
}
