package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * A call that a caller writes: it runs on the connected client and ends with setResult, or with
 * setFailure where the manager can't run it.
 */
public abstract class ApiMethod<R extends ApiResult, A extends Api.ClientKey> {
    /**
     * Volatile, because a result may be set on one thread and read on another, such as the manager
     * handler thread.
     */
    private volatile R result;
    private volatile Status failure;

    protected abstract void run(A client) throws DeadObjectException;

    public final void setResult(R result) {
        this.result = result;
    }

    public final void setFailure(Status status) {
        this.failure = status;
    }

    public final R getResult() {
        return this.result;
    }

    public final Status getFailure() {
        return this.failure;
    }

    final boolean isDone() {
        // Setting a null result or a null status leaves the call not done. Nothing ever clears
        // either field.
        return this.result != null || this.failure != null;
    }
}
