/*
 * Manages one API client on the manager's handler thread. When the client is connected, each call
 * runs at once; otherwise it is queued, and onConnected releases the queue in order. Connection
 * callbacks that arrive on other threads are reposted to the handler. A failure is cached, sent to
 * error resolution, retried after a short delay, or passed to every queued call. The entry shares
 * the delays, the availability helper and the cached availability code with GoogleApiManager, and
 * uses that manager's handler messages 9, 11 and 12 for retry, retry timeout and the idle check.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ApiEntry<O extends Api.ApiOptions> implements ClientConnection.ConnectionCallbacks, ClientConnection.OnConnectionFailedListener, ConnectionResultCallback {
    final Api.Client client;
    final GoogleApiManager manager;
    private final ApiKey<O> apiKey;
    private final ConnectionHelper connectionHelper;
    private final int clientId;
    private final Queue<ApiCall> pendingCalls;
    private final Set<ConnectionBatch> pendingBatches;
    private final Map<RegistrationKey<?>, RegistrationHolder> taskMap;
    private final CallTracker callTracker;
    /**
     * This is the key given to registrars in onConnected. For a SignInAwareClient it comes from
     * SignInAwareClient.getClientKey(); otherwise it is the client itself.
     */
    private final Api.ClientKey baseClient;
    /**
     * Set while a reconnect is pending. resumeIfRetrying and failResume act only when it is true,
     * and cancelRetry clears it.
     */
    private boolean retryScheduled;
    /**
     * Holds a failure only when no calls were waiting for it. enqueue replays it if it has a
     * resolution, and message 2 batches receive it instead of waiting.
     */
    private ConnectionResult lastConnectionResult;

    public ApiEntry(GoogleApiManager manager, GoogleApi api) {
        this.manager = manager;
        this.pendingCalls = new LinkedList();
        this.pendingBatches = new HashSet();
        this.taskMap = new HashMap();
        this.lastConnectionResult = null;
        this.client = api.createClient(manager.handler.getLooper(), this);
        if (this.client instanceof SignInAwareClient) {
            this.baseClient = SignInAwareClient.getClientKey();
        } else {
            this.baseClient = this.client;
        }

        this.apiKey = api.getApiKey();
        this.callTracker = new CallTracker();
        this.clientId = api.getInstanceId();
        if (this.client.requiresSignIn()) {
            // connectionHelper is non-null exactly when the client required sign-in here. connect
            // uses the same requiresSignIn test before attaching callbacks.
            this.connectionHelper = api.createHelper(manager.context, manager.handler);
        } else {
            this.connectionHelper = null;
        }

    }

    /**
     * The call is tracked before it runs so that disconnectIfIdle can see it as active. A
     * DeadObjectException is handled like a suspension: a retry is scheduled and the client is
     * disconnected. This method does not requeue the call.
     */
    private final void dispatchCall(ApiCall call) {
        call.track(this.callTracker, this.requiresSignIn());

        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            this.onConnectionSuspended(1);
            this.client.disconnect();
        }

    }

    /**
     * Each batch receives this key's result once and is then dropped, so later connection changes
     * do not reach it.
     */
    private final void notifyBatches(ConnectionResult result) {
        for (ConnectionBatch batch : this.pendingBatches) {
            batch.setResult(this.apiKey, result);
        }

        this.pendingBatches.clear();
    }

    /**
     * The order matters. The cached failure and the retry timers are cleared, and batches are told
     * of success, before registrations are replayed and queued calls are run. Each stored
     * registration is registered again on every connection with a fresh completion source. A dead
     * binder stops that loop after a retry has been scheduled.
     */
    final void onConnected() {
        this.clearLastResult();
        this.notifyBatches(ConnectionResult.SUCCESS);
        this.cancelRetry();

        for (RegistrationHolder holder : this.taskMap.values()) {
            try {
                holder.registrar.register(this.baseClient, new TaskCompletionSource<Void>());
            } catch (DeadObjectException e) {
                this.onConnectionSuspended(1);
                this.client.disconnect();
                break;
            } catch (RemoteException e) {
                // a registration that fails remotely is skipped
            }
        }

        // isConnected is checked on every pass because a dispatch that hits a dead binder
        // disconnects the client. Calls still queued then wait for the next onConnected.
        while (this.client.isConnected() && !this.pendingCalls.isEmpty()) {
            this.dispatchCall(this.pendingCalls.remove());
        }

        this.scheduleHeartbeat();
    }

    /**
     * With the default delays, message 9 fires after 5000 ms and calls resumeIfRetrying, which
     * reconnects. If a retry is still pending when message 11 fires at 120000 ms, failResume fails
     * every queued call. Resetting pendingErrorCode to -1 makes the next connect check
     * availability again.
     */
    final void scheduleRetry() {
        this.clearLastResult();
        this.retryScheduled = true;
        this.callTracker.reset();
        this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 9, this.apiKey), this.manager.shortDelay);
        this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 11, this.apiKey), this.manager.longDelay);
        this.manager.pendingErrorCode = -1;
    }

    /**
     * Only this entry's timers are removed. Retries for other keys on the shared handler stay
     * queued.
     */
    private final void cancelRetry() {
        if (this.retryScheduled) {
            this.manager.handler.removeMessages(11, this.apiKey);
            this.manager.handler.removeMessages(9, this.apiKey);
            this.retryScheduled = false;
        }

    }

    /**
     * Removing the pending message before posting keeps one idle check per key. Each enqueue on a
     * connected client restarts the check. With the 10000 ms foreground delay, a client with no
     * registrations and no active calls disconnects about 10 s after its last call.
     */
    private final void scheduleHeartbeat() {
        this.manager.handler.removeMessages(12, this.apiKey);
        this.manager.handler.sendMessageDelayed(this.manager.handler.obtainMessage(12, this.apiKey), this.manager.currentDelay);
    }

    public final int getClientId() {
        return this.clientId;
    }

    public final ConnectionResult getLastConnectionResult() {
        Preconditions.checkHandlerThread(manager.handler);
        return lastConnectionResult;
    }

    public final Api.Client getClient() {
        return this.client;
    }

    final ResolutionInfo getConnectionInfo() {
        return this.connectionHelper == null ? null : this.connectionHelper.getResolutionInfo();
    }

    public final Map<RegistrationKey<?>, RegistrationHolder> getTaskMap() {
        return this.taskMap;
    }

    /**
     * Queued calls fail with the sign-out status. An unregister call is then queued for each
     * stored registration, iterating over a copied array of keys rather than the live key set.
     * Because these go through enqueue, a disconnected client is connected again to run them.
     * Batches receive error code 4, and the client is disconnected on the handler thread once it
     * calls its release listener.
     */
    public final void disconnect() {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.failAll(GoogleApiManager.signOutStatus);
        this.callTracker.clear();
        RegistrationKey[] keys = this.taskMap.keySet().toArray(new RegistrationKey[this.taskMap.size()]);

        for (RegistrationKey key : keys) {
            this.enqueue(new UnregisterCall(key, new TaskCompletionSource()));
        }

        this.notifyBatches(new ConnectionResult(4));
        this.client.setReleaseListener(new ReleaseCallback(this));
    }

    /**
     * The cause value is unused. The retry is scheduled directly when already on the handler
     * thread, otherwise through a posted SuspendedRunnable.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            this.scheduleRetry();
        } else {
            this.manager.handler.post(new SuspendedRunnable(this));
        }

    }

    /**
     * The branches apply in order. Error code 4 fails every queued call with the sign-in-required
     * status. With no queued calls, the result is only cached. Otherwise, client settings that
     * list this key receive the error. If they do not, resolveError is tried, and an unresolved
     * error either reschedules resumption through message 9 or fails the queue as unavailable.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.connectionHelper != null) {
            this.connectionHelper.cancel();
        }

        this.clearLastResult();
        this.manager.pendingErrorCode = -1;
        this.notifyBatches(result);
        if (result.getErrorCode() == 4) {
            this.failAll(GoogleApiManager.signedInRequiredStatus);
        } else if (this.pendingCalls.isEmpty()) {
            this.lastConnectionResult = result;
        } else {
            // This is checked under the manager's lock because setClientSettings and
            // clearClientSettings change both fields under that lock.
            synchronized (GoogleApiManager.lock) {
                if (this.manager.clientSettings != null && this.manager.allowedApiKeys.contains(this.apiKey)) {
                    this.manager.clientSettings.reportError(result, this.clientId);
                    return;
                }
            }

            if (!this.manager.resolveError(result, this.clientId)) {
                // Code 18 always counts as a retry. For example, an unresolvable code-18 failure
                // posts message 9 after 5000 ms instead of failing the queued calls.
                if (result.getErrorCode() == 18) {
                    this.retryScheduled = true;
                }

                if (this.retryScheduled) {
                    this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 9, this.apiKey), this.manager.shortDelay);
                } else {
                    String text = "API: " + this.apiKey.getName() + " is not available on this device.";
                    Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, text);
                    this.failAll(status);
                }
            }
        }

    }

    /**
     * The api and optional arguments are ignored. Every result is handled as a failure on the
     * handler thread.
     */
    @Override
    public final void onConnectionResult(ConnectionResult result, Api<?> api, boolean optional) {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            this.onConnectionFailed(result);
        } else {
            this.manager.handler.post(new FailedRunnable(this, result));
        }

    }

    /**
     * The hint is ignored. onConnected runs on the handler thread, through a posted
     * ConnectedRunnable when this is called from elsewhere.
     */
    @Override
    public final void onConnectionEstablished(Bundle connectionHint) {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            this.onConnected();
        } else {
            this.manager.handler.post(new ConnectedRunnable(this));
        }

    }

    /**
     * A connected client runs the call at once and restarts the idle check. Otherwise the call is
     * queued. If a cached failure has a resolution, it is replayed through onConnectionFailed
     * instead of reconnecting; that method now sees a non-empty queue and attempts resolution.
     */
    public final void enqueue(ApiCall call) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.client.isConnected()) {
            this.dispatchCall(call);
            this.scheduleHeartbeat();
        } else {
            this.pendingCalls.add(call);
            if (this.lastConnectionResult != null && this.lastConnectionResult.hasResolution()) {
                this.onConnectionFailed(this.lastConnectionResult);
            } else {
                this.connect();
            }
        }

    }

    public final void addBatch(ConnectionBatch batch) {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.pendingBatches.add(batch);
    }

    /**
     * Queued calls receive the status in queue order and the queue is emptied; calls already
     * dispatched are not touched.
     */
    public final void failAll(Status status) {
        Preconditions.checkHandlerThread(this.manager.handler);
        for (ApiCall call : this.pendingCalls) {
            call.fail(status);
        }

        this.pendingCalls.clear();
    }

    final boolean isConnected() {
        return this.client.isConnected();
    }

    public final void clearLastResult() {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.lastConnectionResult = null;
    }

    /**
     * SignInCallbacks uses this when sign-in fails. The client is dropped, then the result goes
     * through the normal failure branches.
     */
    public final void forceDisconnect(ConnectionResult result) {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.client.disconnect();
        this.onConnectionFailed(result);
    }

    public final boolean requiresSignIn() {
        return this.client.requiresSignIn();
    }

    /**
     * This is the target of message 9. It reconnects only while a retry is still pending, so a
     * connection made in between, which cancels the retry, is left alone.
     */
    public final void resumeIfRetrying() {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.retryScheduled) {
            this.connect();
        }

    }

    /**
     * This is the target of message 11, the long-delay timeout. It cancels the retry timers, fails
     * the queue with a message chosen by the current availability code (18 selects the
     * update-timeout text), and disconnects.
     */
    public final void failResume() {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.retryScheduled) {
            this.cancelRetry();
            Status failure;
            if (this.manager.availability.checkAvailability(this.manager.context) == 18) {
                failure = new Status(CommonStatusCodes.INTERNAL_ERROR, "Connection timed out while waiting for Google Play services update to complete.");
            } else {
                failure = new Status(CommonStatusCodes.INTERNAL_ERROR, "API failed to connect while resuming due to an unknown error.");
            }

            this.failAll(failure);
            this.client.disconnect();
        }

    }

    /**
     * This is the target of message 12. A connected client with no stored registrations is
     * disconnected unless tracked calls are still active; in that case the check is pushed back by
     * another delay. A client with registrations stays connected, and the check is not rearmed.
     */
    public final void disconnectIfIdle() {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.client.isConnected() && this.taskMap.size() == 0) {
            if (this.callTracker.hasActiveCalls()) {
                this.scheduleHeartbeat();
            } else {
                this.client.disconnect();
            }
        }

    }

    /**
     * Does nothing while the client is connected or connecting. pendingErrorCode is shared by all
     * entries: -1 forces an availability check, and once a check returns 0, later connects skip it
     * until scheduleRetry or onConnectionFailed resets it. A nonzero result fails the attempt with
     * that code without calling connect on the client.
     */
    public final void connect() {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (!this.client.isConnected() && !this.client.isConnecting()) {
            if (this.client.requiresGooglePlayServices() && this.manager.pendingErrorCode != 0) {
                this.manager.pendingErrorCode = this.manager.availability.checkAvailability(this.manager.context);
                if (this.manager.pendingErrorCode != 0) {
                    ConnectionResult result = new ConnectionResult(this.manager.pendingErrorCode, null);
                    this.onConnectionFailed(result);
                    return;
                }
            }

            // A new SignInCallbacks is made for each attempt, so each attempt starts with no
            // sign-in result or response.
            SignInCallbacks callbacks = new SignInCallbacks(this.manager, this.client, this.apiKey);
            if (this.client.requiresSignIn()) {
                this.connectionHelper.attach(callbacks);
            }

            this.client.connect(callbacks);
        }

    }
}
