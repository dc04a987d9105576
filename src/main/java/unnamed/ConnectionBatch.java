package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One connection result per ApiKey; the task fails at the first result that is not a success,
 * which may leave later keys unset, and succeeds once every key has a result.
 */
final class ConnectionBatch {
    private final Map<ApiKey<?>, ConnectionResult> results = new HashMap<ApiKey<?>, ConnectionResult>();
    private final TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();

    ConnectionBatch(Iterable<? extends GoogleApi<?>> apis) {
        for (GoogleApi<?> api : apis) {
            // Each key starts mapped to null, meaning no result yet. Two apis with equal keys
            // share one slot.
            this.results.put(api.getApiKey(), null);
        }
    }

    final Set<ApiKey<?>> getKeys() {
        return this.results.keySet();
    }

    final Task<Void> getTask() {
        return this.completion.getTask();
    }

    final void markComplete() {
        // trySetResult does nothing once the task has failed or already succeeded.
        this.completion.trySetResult(null);
    }

    /**
     * Synchronized so that the put and the null check below see one consistent map. The result
     * must not be null.
     */
    final synchronized void setResult(ApiKey<?> key, ConnectionResult result) {
        this.results.put(key, result);
        if (!result.isSuccess()) {
            this.completion.trySetException(new ApiException(new Status(result.getErrorCode(), result.getErrorMessage())));
        } else if (!this.results.containsValue(null)) {
            this.markComplete();
        }
    }
}
