package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * One API by name; a caller writes its Client and says how one is built.
 */
public abstract class Api<O extends Api.ApiOptions> {
    /**
     * ApiKey.getName returns this name. ApiKey equality compares Api instances by identity, not by
     * name.
     */
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * GoogleApi.createClient passes its entry as both callbacks and failedListener, so a single
     * object hears every connection event.
     */
    public abstract Client buildClient(Context context, Looper looper, O options, ClientConnection.ConnectionCallbacks callbacks, ClientConnection.OnConnectionFailedListener failedListener);

    /**
     * The options a caller gives with an Api; equal options share one connection.
     */
    public interface ApiOptions {
    }

    /**
     * What calls and listener registrations run against.
     */
    public interface ClientKey {
    }

    /**
     * The client contract: connect reports its outcome to the listener; a connected client then
     * calls onConnectionEstablished on the callbacks it was built with.
     */
    public interface Client extends ClientKey {
        void connect(SignInResultListener listener);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        void onSignInComplete(SignInResponse response, Set<Scope> scopes);

        /**
         * The listener is told when the client is released and may be disconnected.
         */
        void setReleaseListener(ReleaseListener listener);
    }
}
