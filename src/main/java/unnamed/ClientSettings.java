package unnamed;

import java.util.Set;

/**
 * Settings that a caller hands to the manager: connection errors of its ApiKeys go to it.
 */
public interface ClientSettings {
    /**
     * Errors for keys outside this set are not sent to reportError.
     */
    Set<ApiKey<?>> getApiKeys();

    void reportError(ConnectionResult result, int clientId);
}
