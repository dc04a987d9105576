package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * A call queued on an ApiEntry until its client is connected.
 */
public abstract class ApiCall {
    /**
     * Fixed at creation. UnregisterCall always passes 0.
     */
    final int requestId;

    ApiCall(int requestId) {
        this.requestId = requestId;
    }

    /**
     * An implementation may leave this empty, as UnregisterCall does, and then it never counts as
     * an active call.
     */
    public abstract void track(CallTracker tracker, boolean requiresSignIn);

    public abstract void execute(ApiEntry<?> entry) throws DeadObjectException;

    public abstract void fail(Status status);
}
