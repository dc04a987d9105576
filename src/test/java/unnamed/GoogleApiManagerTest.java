/*
 * Tests GoogleApiManager through GoogleApi objects built on TestClient. It covers queued calls
 * waiting for a connection, checkApisConnected, Play services and sign-in failures, reported
 * errors and resolutions, reconnect retries, the idle heartbeat, its foreground-driven delay, and
 * ConnectionlessClient. The manager posts work to its own handler looper, so each step is followed
 * by idle, which runs that looper and the main looper. The setup callback sets a client's answer,
 * signIn or playServices fields, and made[0] receives the client built for the default "Test" api.
 * forgetManager quits the looper and nulls both singletons so state does not carry between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiManagerTest {
    /**
     * Passed to TestClient.api, which stores the client it builds here; this gives the tests a
     * handle on the client the manager holds.
     */
    private final TestClient[] made = new TestClient[1];

    /** The manager and the detector are singletons: each test starts with new ones. */
    @After
    public void forgetManager() throws Exception {
        // Quits the old manager's looper before the reference to that manager is dropped.
        GoogleApiManager.getInstance().handler.getLooper().quit();
        for (Class<?> type : new Class<?>[] {GoogleApiManager.class, ForegroundDetector.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // set(null, null) clears a static field; it throws if "instance" is not static.
            instance.set(null, null);
        }
    }

    private GoogleApi<Api.ApiOptions> register(String name, TestClient[] made, Consumer<TestClient> setup) {
        GoogleApi<Api.ApiOptions> api = new GoogleApi<>(RuntimeEnvironment.getApplication(), TestClient.api(name, made, setup), null);
        // Idling here lets whatever registration queued run before the test continues.
        idle();
        return api;
    }

    private GoogleApi<Api.ApiOptions> register(Consumer<TestClient> setup) {
        return register("Test", this.made, setup);
    }

    private static GoogleApiManager manager() {
        return GoogleApiManager.getInstance();
    }

    private static void idle() {
        // Three rounds, because work on one looper can post to the other.
        for (int i = 0; i < 3; i++) {
            shadowOf(manager().handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void advance(long millis) {
        // Moves the shadow clock forward so delayed messages come due, then runs them.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        idle();
    }

    private TestClient.Count execute(GoogleApi<?> api) {
        TestClient.Count call = api.execute(new TestClient.Count(true));
        idle();
        return call;
    }

    @Test
    public void callsWaitForTheConnectionThenRun() {
        // A null answer leaves the connect pending until the test calls the listener itself.
        GoogleApi<Api.ApiOptions> api = register(client -> client.answer = null);
        TestClient.Count waiting = execute(api);
        assertEquals(0, waiting.runs);

        // Completing the connection releases the queued call, which runs exactly once.
        this.made[0].listener.onResult(ConnectionResult.SUCCESS);
        idle();
        assertEquals(1, waiting.runs);
        assertTrue(execute(api).getResult() != null);
        assertNull(waiting.getFailure());
    }

    @Test
    public void checkApisConnectedSucceedsOnlyWhenEveryApiConnects() {
        GoogleApi<Api.ApiOptions> good = register(client -> { });
        // A client that connects at once gives a task that has already succeeded, with no idle
        // needed.
        Task<Void> task = manager().checkApisConnected(Collections.singletonList(good));
        assertTrue(task.isSuccessful());

        GoogleApi<Api.ApiOptions> bad = register("Bad", new TestClient[1], client -> client.answer = new ConnectionResult(7, null, "down"));
        // One failing api fails the whole check, and the task carries that api's code 7.
        task = manager().checkApisConnected(Arrays.asList(good, bad));
        idle();
        assertFalse(task.isSuccessful());
        assertEquals(7, ((ApiException) task.getException()).getStatusCode());

        GoogleApi<Api.ApiOptions> photos = register("Photos", new TestClient[1], client -> client.signIn = true);
        GoogleApi<Api.ApiOptions> albums = register("Albums", new TestClient[1], client -> client.signIn = true);
        // After a sign-out, apis that need sign-in fail the check with code 13.
        GoogleApiManager.reportSignOut();
        idle();
        task = manager().checkApisConnected(Arrays.asList(photos, albums));
        idle();
        assertEquals(13, ((ApiException) task.getException()).getStatusCode());
    }

    @Test
    public void missingPlayServicesFailsConnectAndQueuedCalls() {
        // Needing Play services fails the check with code 1, and fails queued calls with code 17
        // without connect ever being called.
        GoogleApi<Api.ApiOptions> api = register(client -> client.playServices = true);
        Task<Void> connected = manager().checkApisConnected(Collections.singletonList(api));
        idle();
        assertEquals(1, ((ApiException) connected.getException()).getStatusCode());
        TestClient.Count call = execute(api);
        assertEquals(0, this.made[0].connects);
        assertEquals(17, call.getFailure().getStatusCode());
        assertEquals("API: Test is not available on this device.", call.getFailure().getStatusMessage());
    }

    @Test
    public void refusedSignInFailsCallsAndSignOutDropsTheEntry() {
        GoogleApi<Api.ApiOptions> api = register(client -> client.signIn = true);
        assertEquals("The user must be signed in to make this API call.", execute(api).getFailure().getStatusMessage());

        ApiEntry<?> entry = manager().apiInstances.get(api.getApiKey());
        TestClient client = this.made[0];
        // Marked connected so that the later release can be seen to disconnect it.
        client.connected = true;
        // Pausing the manager's looper holds the call and the sign-out, so both are handled in
        // that order in one idle.
        shadowOf(manager().handler.getLooper()).pause();
        TestClient.Count beforeSignOut = api.execute(new TestClient.Count(true));
        GoogleApiManager.reportSignOut();
        shadowOf(manager().handler.getLooper()).unPause();
        idle();
        // The held call fails with the manager's signOutStatus without running, and the api gets a
        // new entry.
        assertEquals(GoogleApiManager.signOutStatus, beforeSignOut.getFailure());
        assertEquals(0, beforeSignOut.runs);
        assertNotSame(entry, manager().apiInstances.get(api.getApiKey()));
        client.releaseListener.onRelease();
        idle();
        assertFalse(client.connected);
    }

    @Test
    public void reportErrorFailsTheClientsQueuedCalls() {
        GoogleApi<Api.ApiOptions> api = register(client -> client.answer = null);
        TestClient.Count call = execute(api);
        // An error reported for the api's instance id fails its queued calls with code 17, and the
        // message names the original error and its text.
        manager().reportError(new ConnectionResult(7, null, "down"), api.getInstanceId());
        idle();
        assertEquals(17, call.getFailure().getStatusCode());
        assertEquals("Error resolution was canceled by the user, original error message: NETWORK_ERROR: down", call.getFailure().getStatusMessage());
    }

    @Test
    public void aResolutionIsStartedInsteadOfFailingTheCalls() {
        Intent fix = new Intent("fix");
        // Code 6 with a pending intent makes the manager start that intent rather than fail the
        // call.
        ConnectionResult failed = new ConnectionResult(6, PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, fix, PendingIntent.FLAG_IMMUTABLE), "resolve");
        GoogleApi<Api.ApiOptions> api = register(client -> client.answer = failed);
        TestClient.Count call = execute(api);
        assertNull(call.getFailure());
        assertEquals("fix", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Reporting the same result again still leaves the call pending.
        manager().reportError(failed, api.getInstanceId());
        idle();
        assertNull(call.getFailure());
    }

    @Test
    public void clientSettingsTakeTheErrorsOfTheirApis() {
        ConnectionResult[] reported = new ConnectionResult[1];
        GoogleApi<Api.ApiOptions> api = register(client -> client.answer = null);
        // The settings claim the api's key, so its connection error goes to their reportError and
        // not to the call.
        manager().setClientSettings(new ClientSettings() {
            @Override
            public Set<ApiKey<?>> getApiKeys() {
                return Collections.singleton(api.getApiKey());
            }

            @Override
            public void reportError(ConnectionResult result, int clientId) {
                reported[0] = result;
            }
        });
        TestClient.Count call = execute(api);
        this.made[0].listener.onResult(new ConnectionResult(7));
        idle();
        assertEquals(7, reported[0].getErrorCode());
        assertNull(call.getFailure());
    }

    @Test
    public void updatingPlayServicesRetriesInsteadOfFailing() {
        GoogleApi<Api.ApiOptions> api = register(client -> client.answer = null);
        TestClient.Count call = execute(api);
        // Disconnected first so the retry can connect again; code 18 leaves the call pending, and
        // a second connect follows after shortDelay.
        this.made[0].disconnect();
        this.made[0].listener.onResult(new ConnectionResult(18));
        idle();
        assertNull(call.getFailure());
        advance(manager().shortDelay);
        assertEquals(2, this.made[0].connects);
    }

    @Test
    public void aSuspendedConnectionRetriesThenFailsItsCalls() {
        GoogleApi<Api.ApiOptions> api = register(client -> { });
        TestClient client = this.made[0];
        client.answer = null;
        client.disconnect();
        // A suspension with a null answer retries after shortDelay, giving the second connect; a
        // call still waiting after longDelay then fails with code 8 and the client stops
        // connecting.
        client.callbacks.onConnectionSuspended(1);
        idle();
        advance(manager().shortDelay);
        assertEquals(2, client.connects);

        TestClient.Count call = execute(api);
        advance(manager().longDelay);
        assertEquals(8, call.getFailure().getStatusCode());
        assertEquals("API failed to connect while resuming due to an unknown error.", call.getFailure().getStatusMessage());
        assertFalse(client.connecting);
    }

    @Test
    public void theHeartbeatDisconnectsAnIdleClientOnly() {
        GoogleApi<Api.ApiOptions> api = register(client -> { });
        // A client with a Count(false) call stays connected through a heartbeat, while a newly
        // registered client with no calls is disconnected by the next one.
        api.execute(new TestClient.Count(false));
        idle();
        advance(manager().currentDelay);
        assertTrue(this.made[0].connected);

        TestClient[] other = new TestClient[1];
        register("Idle", other, client -> { });
        advance(manager().currentDelay);
        assertFalse(other[0].connected);
    }

    @Test
    public void theForegroundSetsTheHeartbeatDelay() {
        register(client -> { });
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the only activity sets the delay to 300000 ms, and starting it again sets it to
        // 10000 ms.
        activity.pause().stop();
        idle();
        assertEquals(300000, manager().currentDelay);
        activity.start();
        idle();
        assertEquals(10000, manager().currentDelay);
    }

    @Test
    public void connectionlessClientRunsThroughItsGoogleApi() {
        GoogleApi<Api.ApiOptions> api = register(client -> { });
        // A call made through the connectionless client runs on the GoogleApi's client, and the
        // client shares its context and uses the main looper. registerListener(null) is accepted,
        // while connectClient throws.
        ConnectionlessClient<Api.ApiOptions> client = new ConnectionlessClient<>(api);
        TestClient.Count call = client.execute(new TestClient.Count(true));
        idle();
        assertEquals(1, call.runs);
        assertSame(api.getContext(), client.getContext());
        assertSame(Looper.getMainLooper(), client.getLooper());
        client.registerListener(null);
        try {
            client.connectClient();
            throw new AssertionError("connectClient is not supported");
        } catch (UnsupportedOperationException e) {
            assertEquals("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.", e.getMessage());
        }
    }
}
