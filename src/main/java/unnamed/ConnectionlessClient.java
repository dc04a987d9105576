/*
 * Presents a GoogleApi in the BaseApiClient shape without a connection of its own. Method
 * execution, the context and the looper all come straight from the wrapped GoogleApi. Listener
 * registration and unregistration do nothing, and the message passed to the base class is used for
 * unsupported methods.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ConnectionlessClient<O extends Api.ApiOptions> extends BaseApiClient {
    private final GoogleApi<O> googleApi;

    public ConnectionlessClient(GoogleApi<O> googleApi) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.googleApi = googleApi;
    }

    @Override
    public final void registerListener(ListenerHolder holder) {
    }

    @Override
    public final void unregisterListener(ListenerHolder holder) {
    }

    @Override
    public final <A extends Api.ClientKey, T extends ApiMethod<? extends ApiResult, A>> T execute(T method) {
        return this.googleApi.execute(method);
    }

    @Override
    public final Context getContext() {
        return this.googleApi.getContext();
    }

    @Override
    public final Looper getLooper() {
        return this.googleApi.getLooper();
    }
}
