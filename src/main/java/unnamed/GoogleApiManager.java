/*
 * Runs a process-wide singleton that owns one ApiEntry per API key and a dedicated handler thread.
 * Most public methods post numbered messages, and handleMessage does the work on that thread, so
 * entries are created, connected, failed and removed there. A sign-out counter stamps each
 * enqueued call so that calls made before a sign-out are rejected. The idle-check delay follows
 * foreground state. Client settings and their allowed keys are guarded by the static lock, which
 * also guards the singleton.
 */
package unnamed;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GoogleApiManager implements Handler.Callback {
    /**
     * Assigned only once, by getOrCreateInstance under the lock.
     */
    private static GoogleApiManager instance;
    public static final Status signOutStatus = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-out occurred while this API call was in progress.");
    static final Status signedInRequiredStatus = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "The user must be signed in to make this API call.");
    static final Object lock = new Object();
    final AvailabilityHelper availability;
    final Context context;
    final Handler handler;
    /**
     * All delays are in milliseconds. shortDelay comes before a retry reconnects (message 9),
     * longDelay before a pending retry gives up (message 11), and currentDelay between idle checks
     * (message 12). currentDelay is 10000 in the foreground and 300000 in the background.
     */
    long shortDelay = 5000;
    long longDelay = 120000;
    long currentDelay = 10000;
    /**
     * ApiEntry.connect shares this value: -1 means not yet checked, 0 means the last check passed,
     * and any other value is the failing code.
     */
    int pendingErrorCode = -1;
    /**
     * Request ids start at 1 and increase by one with each getNextRequestId call.
     */
    private final AtomicInteger requestIdCounter = new AtomicInteger(1);
    /**
     * Incremented on every sign-out. enqueueCall copies it into each request so the handler can
     * tell whether a sign-out happened in between.
     */
    private final AtomicInteger signOutCounter = new AtomicInteger(0);
    /**
     * A concurrent map because checkApisConnected and getPendingIntent read it outside the handler
     * thread. Writes happen only from handleMessage.
     */
    final Map<ApiKey<?>, ApiEntry<?>> apiInstances = new ConcurrentHashMap(5, 0.75F, 1);
    ClientSettings clientSettings = null;
    /**
     * Keys whose connection failures go to clientSettings instead of normal resolution. The set is
     * replaced together with clientSettings under the lock.
     */
    final Set<ApiKey<?>> allowedApiKeys = new ArraySet();
    /**
     * Keys of sign-in entries. A sign-out message removes and disconnects them all together.
     */
    private final Set<ApiKey<?>> pendingRemovalKeys = new ArraySet();

    private GoogleApiManager(Context context, Looper looper, AvailabilityHelper availability) {
        this.context = context;
        this.handler = new Handler(looper, this);
        this.availability = availability;
        // Foreground detection is set up later by message 6 on the handler thread.
        this.handler.sendMessage(this.handler.obtainMessage(6));
    }

    public static GoogleApiManager getInstance() {
        synchronized (lock) {
            Preconditions.checkNotNull(instance, "Must guarantee manager is non-null before using getInstance");
            return instance;
        }
    }

    /**
     * The application context is stored so the singleton does not hold a short-lived context.
     */
    public static GoogleApiManager getOrCreateInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
                thread.start();
                Looper looper = thread.getLooper();
                instance = new GoogleApiManager(context.getApplicationContext(), looper, AvailabilityHelper.getInstance());
            }

            return instance;
        }
    }

    /**
     * Unlike signOut, this posts at the front of the queue, so the sign-out is handled before
     * messages already waiting. It does nothing when no manager exists yet.
     */
    public static void reportSignOut() {
        synchronized (lock) {
            if (instance != null) {
                GoogleApiManager manager = instance;
                manager.signOutCounter.incrementAndGet();
                manager.handler.sendMessageAtFrontOfQueue(manager.handler.obtainMessage(10));
            }
        }
    }

    /**
     * If every API already has a connected entry, the task completes without touching the handler;
     * an empty iterable also completes at once. At the first missing or disconnected entry, the
     * whole batch goes to message 2 instead.
     */
    public final Task<Void> checkApisConnected(Iterable<? extends GoogleApi<?>> apis) {
        ConnectionBatch batch = new ConnectionBatch(apis);

        for (GoogleApi<?> api : apis) {
            ApiEntry entry = this.apiInstances.get(api.getApiKey());
            if (entry == null || !entry.isConnected()) {
                this.handler.sendMessage(this.handler.obtainMessage(2, batch));
                return batch.getTask();
            }
        }

        batch.markComplete();
        return batch.getTask();
    }

    /**
     * Only errors that cannot be resolved reach message 5, which fails the queued calls of the
     * entry with this client id.
     */
    public final void reportError(ConnectionResult result, int clientId) {
        if (!this.resolveError(result, clientId)) {
            this.handler.sendMessage(this.handler.obtainMessage(5, clientId, 0, result));
        }

    }

    public final void registerApi(GoogleApi<?> api) {
        this.handler.sendMessage(this.handler.obtainMessage(7, api));
    }

    /**
     * The sign-out counter is read now, on the caller's thread. A sign-out between this point and
     * the handling of message 4 therefore makes a sign-in call fail.
     */
    public final <O extends Api.ApiOptions> void enqueueCall(GoogleApi<O> api, int requestId, ApiMethod<? extends ApiResult, Api.ClientKey> method) {
        ApiMethodCall call = new ApiMethodCall(requestId, method);
        this.handler.sendMessage(this.handler.obtainMessage(4, new CallRequest(call, this.signOutCounter.get(), api)));
    }

    /**
     * Compares by identity, so setting the same instance again keeps the current allowed keys.
     */
    public final void setClientSettings(ClientSettings settings) {
        synchronized (lock) {
            if (this.clientSettings != settings) {
                this.clientSettings = settings;
                this.allowedApiKeys.clear();
                this.allowedApiKeys.addAll(settings.getApiKeys());
            }

        }
    }

    final boolean resolveError(ConnectionResult result, int clientId) {
        return this.availability.tryResolveError(this.context, result, clientId);
    }

    public final void reconnectAll() {
        this.handler.sendMessage(this.handler.obtainMessage(3));
    }

    public final int getNextRequestId() {
        return this.requestIdCounter.getAndIncrement();
    }

    final PendingIntent getPendingIntent(ApiKey<?> key, int requestCode) {
        ApiEntry entry = this.apiInstances.get(key);
        PendingIntent intent;
        if (entry == null) {
            intent = null;
        } else {
            ResolutionInfo info = entry.getConnectionInfo();
            // null when the entry is missing or has no resolution info.
            intent = info == null ? null : PendingIntent.getActivity(this.context, requestCode, info.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return intent;
    }

    /**
     * Clears only when the given settings are the current ones, so an older caller cannot remove
     * newer settings.
     */
    final void clearClientSettings(ClientSettings settings) {
        synchronized (lock) {
            if (this.clientSettings == settings) {
                this.clientSettings = null;
                this.allowedApiKeys.clear();
            }

        }
    }

    /**
     * The counter is incremented before posting, so requests stamped earlier already mismatch by
     * the time message 10 removes the sign-in entries.
     */
    final void signOut() {
        this.signOutCounter.incrementAndGet();
        this.handler.sendMessage(this.handler.obtainMessage(10));
    }

    /**
     * Returns false only for unknown message ids.
     */
    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // For example, going to the background sets 300000 ms, cancels every pending idle
            // check, and posts a fresh one per key with the new delay.
            case 1:
                boolean foreground = (Boolean) message.obj;
                this.currentDelay = foreground ? 10000L : 300000L;
                this.handler.removeMessages(12);

                for (ApiKey key : this.apiInstances.keySet()) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(12, key), this.currentDelay);
                }
                break;

            // For each key, a missing entry yields error code 13 and a connected one yields
            // success. An entry with a cached failure yields that failure, and any other entry
            // keeps the batch until its next connection result.
            case 2:
                ConnectionBatch batch = (ConnectionBatch) message.obj;

                for (ApiKey batchKey : batch.getKeys()) {
                    ApiEntry batchEntry = this.apiInstances.get(batchKey);
                    if (batchEntry == null) {
                        batch.setResult(batchKey, new ConnectionResult(13));
                        break;
                    }

                    if (batchEntry.isConnected()) {
                        batch.setResult(batchKey, ConnectionResult.SUCCESS);
                    } else if (batchEntry.getLastConnectionResult() != null) {
                        batch.setResult(batchKey, batchEntry.getLastConnectionResult());
                    } else {
                        batchEntry.addBatch(batch);
                    }
                }
                break;

            case 3:
                for (ApiEntry entry : this.apiInstances.values()) {
                    entry.clearLastResult();
                    entry.connect();
                }
                break;

            // arg1 carries the client id. Entries are searched one by one because the map is keyed
            // by API key.
            case 5:
                int clientId = message.arg1;
                ConnectionResult failedResult = (ConnectionResult) message.obj;
                ApiEntry failedEntry = null;

                for (ApiEntry candidate : this.apiInstances.values()) {
                    if (candidate.getClientId() == clientId) {
                        failedEntry = candidate;
                        break;
                    }
                }

                if (failedEntry != null) {
                    String errorString = this.availability.getErrorString(failedResult.getErrorCode());
                    String errorMessage = failedResult.getErrorMessage();
                    String text = "Error resolution was canceled by the user, original error message: " + errorString + ": " + errorMessage;
                    Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, text);
                    failedEntry.failAll(status);
                } else {
                    Log.wtf("GoogleApiManager", "Could not find API instance " + clientId + " while trying to fail enqueued calls.", new Exception());
                }
                break;

            // When the detector's initial check returns false, the manager starts with the 300000
            // ms background delay.
            case 6:
                if (this.context.getApplicationContext() instanceof Application) {
                    ForegroundDetector.initialize((Application) this.context.getApplicationContext());
                    ForegroundDetector.getInstance().addListener(new ForegroundListener(this));
                    if (!ForegroundDetector.getInstance().checkInitialState(true)) {
                        this.currentDelay = 300000L;
                    }
                }
                break;

            case 7:
                this.addApiInstance((GoogleApi) message.obj);
                break;

            // Messages 9, 11 and 12 carry an API key and are dropped when that key has no entry,
            // for example after a sign-out has removed it.
            case 9:
                if (this.apiInstances.containsKey(message.obj)) {
                    this.apiInstances.get(message.obj).resumeIfRetrying();
                }
                break;

            case 10:
                this.removePendingApis();
                break;

            case 11:
                if (this.apiInstances.containsKey(message.obj)) {
                    this.apiInstances.get(message.obj).failResume();
                }
                break;

            case 12:
                if (this.apiInstances.containsKey(message.obj)) {
                    this.apiInstances.get(message.obj).disconnectIfIdle();
                }
                break;

            // Three ids share this path. A missing entry is created and connected first so the
            // call can queue on it.
            case 4:
            case 8:
            case 13:
                CallRequest request = (CallRequest) message.obj;
                ApiEntry requestEntry = this.apiInstances.get(request.googleApi.getApiKey());
                if (requestEntry == null) {
                    this.addApiInstance(request.googleApi);
                    requestEntry = this.apiInstances.get(request.googleApi.getApiKey());
                }

                // calls queued before a sign-out are failed instead of run
                if (requestEntry.requiresSignIn() && this.signOutCounter.get() != request.sessionId) {
                    request.call.fail(signOutStatus);
                    requestEntry.disconnect();
                } else {
                    requestEntry.enqueue(request.call);
                }
                break;

            default:
                Log.w("GoogleApiManager", "Unknown message id: " + message.what);
                return false;
        }

        return true;
    }

    /**
     * An existing entry for the key is reused. Sign-in entries are marked for removal on sign-out.
     * connect is called every time and does nothing if the client is already connected or
     * connecting.
     */
    private final void addApiInstance(GoogleApi<?> api) {
        ApiKey key = api.getApiKey();
        ApiEntry entry = this.apiInstances.get(key);
        if (entry == null) {
            entry = new ApiEntry(this, api);
            this.apiInstances.put(key, entry);
        }

        if (entry.requiresSignIn()) {
            this.pendingRemovalKeys.add(key);
        }

        entry.connect();
    }

    /**
     * Each marked entry is removed from the map and disconnected, which fails its queued calls
     * with the sign-out status; the marks are then cleared.
     */
    private final void removePendingApis() {
        for (ApiKey key : this.pendingRemovalKeys) {
            ApiEntry entry = this.apiInstances.remove(key);
            entry.disconnect();
        }

        this.pendingRemovalKeys.clear();
    }
}
