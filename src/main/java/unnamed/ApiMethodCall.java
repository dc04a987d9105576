/*
 * Adapts an API method to the ApiCall form that ApiEntry queues. Tracking registers the wrapped
 * method with the call tracker, executing runs it against the entry's client, and failing hands
 * the status to the method.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public final class ApiMethodCall<A extends ApiMethod<? extends ApiResult, Api.ClientKey>> extends ApiCall {
    private A call;

    public ApiMethodCall(int requestId, A call) {
        super(requestId);
        this.call = call;
    }

    @Override
    public final void track(CallTracker tracker, boolean requiresSignIn) {
        tracker.trackCall(this.call, requiresSignIn);
    }

    @Override
    public final void execute(ApiEntry<?> entry) throws DeadObjectException {
        this.call.run(entry.getClient());
    }

    @Override
    public final void fail(Status status) {
        this.call.setFailure(status);
    }
}
