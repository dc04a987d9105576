/*
 * Gives a caller a handle on one Api and its options. Construction stores the application context,
 * builds the ApiKey, takes a number from the shared manager and registers with that manager. Each
 * execute takes a fresh number from the same counter and queues the method on the manager. The
 * manager then calls createClient and createHelper to build the client and the sign-in helper for
 * this API's entry.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A caller's handle on one Api: it registers with the manager, which connects its client, and
 * hands each call to the manager's queue.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    private final Context context;
    private final Api<O> api;
    private final O options;
    private final ApiKey<O> apiKey;
    private final GoogleApiManager manager;
    private final int instanceId;

    public GoogleApi(Context context, Api<O> api, O options) {
        // The application context is stored, so a handle does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.apiKey = new ApiKey<O>(api, options);
        this.manager = GoogleApiManager.getOrCreateInstance(this.context);
        // The instance id comes from the same counter as call request ids, so it never equals a
        // request id from the same manager.
        this.instanceId = this.manager.getNextRequestId();
        this.manager.registerApi(this);
    }

    public <A extends Api.ClientKey, T extends ApiMethod<? extends ApiResult, A>> T execute(T method) {
        // The method is only queued here; its result or failure is set later, so the returned
        // object is usually not yet done.
        this.manager.enqueueCall(this, this.manager.getNextRequestId(), (ApiMethod) method);
        return method;
    }

    public final ApiKey<O> getApiKey() {
        return this.apiKey;
    }

    public final int getInstanceId() {
        return this.instanceId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final Looper getLooper() {
        return this.context.getMainLooper();
    }

    final Api.Client createClient(Looper looper, ApiEntry<O> entry) {
        // The entry is passed twice, receiving both the connection callbacks and the failure
        // callback.
        return this.api.buildClient(this.context, looper, this.options, entry, entry);
    }

    final ConnectionHelper createHelper(Context context, Handler handler) {
        return new ConnectionHelper(handler);
    }
}
