/*
 * A fake Api.Client that lets tests see how GoogleApi drives a client. connect stores the
 * listener, counts the attempt, marks the client connecting and, when answer is set, reports it at
 * once. onSignInComplete then marks it connected and tells the connection callbacks. api builds an
 * Api whose buildClient creates one client, lets the test configure it and hands it back through
 * made[0]. Count is a call that counts its runs and sets a result only when finish is true.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import java.util.function.Consumer;

/** A caller's client and call, as the tests hand them to GoogleApi. */
class TestClient implements Api.Client {
    final ClientConnection.ConnectionCallbacks callbacks;
    boolean signIn;
    boolean playServices;
    /** What connect answers; null leaves the client connecting. */
    ConnectionResult answer = ConnectionResult.SUCCESS;
    SignInResultListener listener;
    ReleaseListener releaseListener;
    int connects;
    volatile boolean connected;
    boolean connecting;

    TestClient(ClientConnection.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** An Api whose clients are set up by setup and kept in made[0]. */
    static Api<Api.ApiOptions> api(String name, TestClient[] made, Consumer<TestClient> setup) {
        return new Api<Api.ApiOptions>(name) {
            @Override
            public Client buildClient(Context context, Looper looper, Api.ApiOptions options, ClientConnection.ConnectionCallbacks callbacks, ClientConnection.OnConnectionFailedListener failedListener) {
                made[0] = new TestClient(callbacks);
                // setup runs before the client is returned, so fields such as answer, signIn and
                // playServices are set before GoogleApi first reads them.
                setup.accept(made[0]);
                return made[0];
            }
        };
    }

    @Override
    public void connect(SignInResultListener listener) {
        this.listener = listener;
        this.connects++;
        this.connecting = true;
        if (this.answer != null) {
            // With answer null, connecting stays true and the stored listener lets the test
            // deliver a result later.
            listener.onResult(this.answer);
        }
    }

    @Override
    public void onSignInComplete(SignInResponse response, Set<Scope> scopes) {
        this.connecting = false;
        this.connected = true;
        // The connection hint passed on is always null.
        this.callbacks.onConnectionEstablished(null);
    }

    @Override
    public void disconnect() {
        // connects is left alone, so it keeps counting attempts across disconnects and reconnects.
        this.connected = false;
        this.connecting = false;
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public boolean isConnecting() {
        return this.connecting;
    }

    @Override
    public boolean requiresSignIn() {
        return this.signIn;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return this.playServices;
    }

    @Override
    public void setReleaseListener(ReleaseListener listener) {
        this.releaseListener = listener;
    }

    /** Counts its runs; with finish false it stays in progress. */
    static class Count extends ApiMethod<Count.Result, Api.ClientKey> {
        final boolean finish;
        int runs;

        Count(boolean finish) {
            this.finish = finish;
        }

        @Override
        protected void run(Api.ClientKey client) throws DeadObjectException {
            this.runs++;
            if (this.finish) {
                // Without setResult the call is left pending, which is what finish false gives.
                this.setResult(new Result());
            }
        }

        static class Result implements ApiResult {
        }
    }
}
