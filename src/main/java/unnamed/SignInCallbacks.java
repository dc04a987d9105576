/*
 * Tracks one connection attempt's sign-in for an entry's client. The client is told sign-in is
 * complete only after both a successful result and a non-null response with scopes have arrived,
 * in either order. SignInResultRunnable sets the success flag on the handler thread. Failures go
 * to the ApiEntry registered under the same API key.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

final class SignInCallbacks implements SignInResultListener, SignInResponseListener {
    final Api.Client client;
    final GoogleApiManager manager;
    final ApiKey<?> apiKey;
    boolean signInSucceeded;
    private SignInResponse signInResponse;
    private Set<Scope> grantedScopes;

    public SignInCallbacks(GoogleApiManager manager, Api.Client client, ApiKey apiKey) {
        this.manager = manager;
        this.signInResponse = null;
        this.grantedScopes = null;
        this.signInSucceeded = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    /**
     * Both arrival paths call this, and whichever arrives second triggers onSignInComplete.
     */
    final void notifySignInIfReady() {
        if (this.signInSucceeded && this.signInResponse != null) {
            this.client.onSignInComplete(this.signInResponse, this.grantedScopes);
        }

    }

    @Override
    public final void onResult(ConnectionResult result) {
        this.manager.handler.post(new SignInResultRunnable(this, result));
    }

    @Override
    public final void onSignInResponse(SignInResponse response, Set<Scope> scopes) {
        if (response != null && scopes != null) {
            this.signInResponse = response;
            this.grantedScopes = scopes;
            this.notifySignInIfReady();
        } else {
            // A missing response or scope set counts as failure code 4. Through forceDisconnect
            // and onConnectionFailed, that fails every queued call with the sign-in-required
            // status.
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            ConnectionResult result = new ConnectionResult(4);
            this.onSignInFailed(result);
        }

    }

    @Override
    public final void onSignInFailed(ConnectionResult result) {
        ApiEntry entry = this.manager.apiInstances.get(this.apiKey);
        entry.forceDisconnect(result);
    }
}
