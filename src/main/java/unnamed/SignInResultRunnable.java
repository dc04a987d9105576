/*
 * Applies a sign-in result on the handler thread. On success it sets the success flag; clients
 * that require sign-in then wait for the response, while other clients are completed at once with
 * no response and an empty scope set. A failed result goes to the entry's onConnectionFailed.
 */
package unnamed;

import java.util.Collections;

final class SignInResultRunnable implements Runnable {
    private SignInCallbacks owner;
    private ConnectionResult result;

    SignInResultRunnable(SignInCallbacks owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.isSuccess()) {
            this.owner.signInSucceeded = true;
            if (this.owner.client.requiresSignIn()) {
                this.owner.notifySignInIfReady();
            } else {
                this.owner.client.onSignInComplete(null, Collections.emptySet());
            }
        } else {
            ApiEntry entry = this.owner.manager.apiInstances.get(this.owner.apiKey);
            entry.onConnectionFailed(this.result);
        }

    }
}
