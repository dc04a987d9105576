package unnamed;

import android.os.Handler;

/**
 * Stand-in for the sign-in helper: no sign-in service runs here, so every sign-in it is attached
 * to is refused with code 4 (sign-in required), on the manager handler, through the callbacks it
 * was given. It never has a resolution to offer.
 */
final class ConnectionHelper {
    private final Handler handler;

    ConnectionHelper(Handler handler) {
        this.handler = handler;
    }

    final void attach(final SignInCallbacks callbacks) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than run inline, so the refusal always arrives after attach has
                // returned.
                callbacks.onSignInFailed(new ConnectionResult(4));
            }
        });
    }

    /**
     * Does nothing, so a refusal that was already posted still arrives.
     */
    final void cancel() {
    }

    final ResolutionInfo getResolutionInfo() {
        // Always null.
        return null;
    }
}
