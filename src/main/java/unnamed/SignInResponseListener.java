package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Receives the answer of the sign-in helper.
 */
public interface SignInResponseListener {
    /**
     * scopes arrive together with the response they belong to.
     */
    void onSignInResponse(SignInResponse response, Set<Scope> scopes);

    /**
     * ConnectionHelper's refusals arrive with code 4 and no resolution.
     */
    void onSignInFailed(ConnectionResult result);
}
