/*
 * Shows the calling side of the library in one run: an Api whose buildClient makes a
 * GreetingClient, a GoogleApi that wraps it, and a Greet call queued through execute.
 * GreetingClient reports SUCCESS to the sign-in listener as soon as connect is called. It becomes
 * connected and notifies the connection callbacks only in onSignInComplete. Greet sets its result
 * from greet on the connected client, and the test turns the manager's looper until the call holds
 * a result or a failure.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The README's example: a caller's Api.Client and ApiMethod run through a GoogleApi. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** A client that connects at once and greets. */
    static class GreetingClient implements Api.Client {
        private final ClientConnection.ConnectionCallbacks callbacks;
        private boolean connected;

        GreetingClient(ClientConnection.ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        String greet(String name) {
            return "Hello, " + name + "!";
        }

        @Override
        public void connect(SignInResultListener listener) {
            // SUCCESS is reported synchronously, but connected stays false until onSignInComplete.
            listener.onResult(ConnectionResult.SUCCESS);
        }

        @Override
        public void onSignInComplete(SignInResponse response, Set<Scope> scopes) {
            this.connected = true;
            // Passes a null connection hint.
            this.callbacks.onConnectionEstablished(null);
        }

        @Override
        public void disconnect() {
            this.connected = false;
        }

        @Override
        public boolean isConnected() {
            return this.connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false, because the client never reports a connection as in progress.
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public void setReleaseListener(ReleaseListener listener) {
        }
    }

    static class Greeting implements ApiResult {
        final String text;

        Greeting(String text) {
            this.text = text;
        }
    }

    /** The call: runs on the connected client. */
    static class Greet extends ApiMethod<Greeting, GreetingClient> {
        @Override
        protected void run(GreetingClient client) {
            this.setResult(new Greeting(client.greet("caller")));
        }
    }

    @Test
    public void run() {
        Api<Api.ApiOptions> api = new Api<Api.ApiOptions>("Greetings") {
            @Override
            public Client buildClient(Context context, Looper looper, Api.ApiOptions options, ClientConnection.ConnectionCallbacks callbacks, ClientConnection.OnConnectionFailedListener failedListener) {
                return new GreetingClient(callbacks);
            }
        };
        GoogleApi<Api.ApiOptions> greetings = new GoogleApi<>(RuntimeEnvironment.getApplication(), api, null);
        Greet call = greetings.execute(new Greet());

        // The host's part: let the manager's thread run the queued work.
        while (call.getResult() == null && call.getFailure() == null) {
            shadowOf(GoogleApiManager.getInstance().handler.getLooper()).idle();
        }
        // Prints the greeting text on success, or the failure otherwise.
        System.out.println(call.getResult() != null ? "result: " + call.getResult().text : "failed: " + call.getFailure());
    }
}
