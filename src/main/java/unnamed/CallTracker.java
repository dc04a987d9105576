package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Calls that ran on a connected client and have no outcome yet; the heartbeat keeps a client with
 * such calls connected. Used on the manager handler thread only.
 */
final class CallTracker {
    /**
     * Weak keys let a call that no one else holds drop out without being removed. ApiMethod keeps
     * Object equality, so keys match by identity.
     */
    private final Map<ApiMethod<?, ?>, Boolean> calls = new WeakHashMap<ApiMethod<?, ?>, Boolean>();

    final void trackCall(ApiMethod<?, ?> call, boolean requiresSignIn) {
        this.calls.put(call, requiresSignIn);
    }

    final boolean hasActiveCalls() {
        // Finished calls are removed before the count, so a call that already has a result no
        // longer keeps its client connected.
        this.calls.keySet().removeIf(call -> call.isDone());
        return !this.calls.isEmpty();
    }

    /**
     * The connection was suspended: calls that ran on it are no longer counted.
     */
    final void reset() {
        // Unlike clear(), this fails no call.
        this.calls.clear();
    }

    /**
     * On disconnect, calls still in progress that need sign-in fail with the sign-out status.
     */
    final void clear() {
        Iterator<Map.Entry<ApiMethod<?, ?>, Boolean>> iterator = this.calls.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<ApiMethod<?, ?>, Boolean> call = iterator.next();
            if (call.getValue() && !call.getKey().isDone()) {
                // Calls that don't need sign-in, and calls already done, are dropped without a
                // failure.
                call.getKey().setFailure(GoogleApiManager.signOutStatus);
            }
        }

        this.calls.clear();
    }
}
