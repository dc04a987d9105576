/*
 * Removes one listener registration from an entry's task map once the entry runs the call, and
 * completes the caller's task. If the manager fails the call instead, the task fails with the
 * given status. It is not tracked, so an unregister does not keep a client connected.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Removes one listener registration from an entry once its client is connected.
 */
final class UnregisterCall extends ApiCall {
    private final RegistrationKey<?> key;
    private final TaskCompletionSource<Void> completion;

    UnregisterCall(RegistrationKey<?> key, TaskCompletionSource<Void> completion) {
        // Every unregister call uses request id 0.
        super(0);
        this.key = key;
        this.completion = completion;
    }

    @Override
    public final void track(CallTracker tracker, boolean requiresSignIn) {
    }

    @Override
    public final void execute(ApiEntry<?> entry) {
        // Removing a key that is already absent has no effect, and the task still succeeds.
        entry.getTaskMap().remove(this.key);
        // trySetResult does nothing if the task is already complete, so a late success after a
        // failure causes no exception.
        this.completion.trySetResult(null);
    }

    @Override
    public final void fail(Status status) {
        // The status is wrapped in an ApiException, so callers can read the code from the failed
        // task.
        this.completion.trySetException(new ApiException(status));
    }
}
