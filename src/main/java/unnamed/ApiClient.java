/*
 * Declares what a connectable API client offers: connecting and disconnecting, start and stop
 * hooks, a state dump, feature checks, the last connection result, and running an API method.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ApiClient {
    void connectClient();

    boolean isConnecting();

    void disconnectClient();

    void onStart();

    void onStop();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean hasApi(Feature feature);

    ConnectionResult getConnectionResult();

    <A extends Api.ClientKey, T extends ApiMethod<? extends ApiResult, A>> T execute(T method);
}
