/*
 * Tracks whether the app has a started activity by counting activity start and stop callbacks, and
 * tells listeners whenever the count moves between zero and nonzero. It is one shared instance,
 * registered once with the Application, and its count and known-state flag are guarded by its
 * monitor. Listeners are called outside the lock.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started activities: the app is in the foreground while one is started, and
 * each listener hears every change.
 */
public final class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    private static ForegroundDetector instance;
    private final List<ForegroundCallback> listeners = new CopyOnWriteArrayList<ForegroundCallback>();
    private int startedActivities;
    private boolean stateKnown;

    public static synchronized void initialize(Application application) {
        // Repeated calls do nothing, so the instance is registered with the Application only once.
        if (instance == null) {
            instance = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static synchronized ForegroundDetector getInstance() {
        // This returns null until initialize has run.
        return instance;
    }

    public final void addListener(ForegroundCallback listener) {
        this.listeners.add(listener);
    }

    /**
     * Whether the app is in the foreground; until an activity has started or stopped, the default
     * given.
     */
    public final synchronized boolean checkInitialState(boolean foregroundByDefault) {
        // Both fields are read under the same lock that onChange uses to update them.
        return this.stateKnown ? this.startedActivities > 0 : foregroundByDefault;
    }

    private void onChange(int change) {
        boolean wasForeground;
        boolean foreground;
        synchronized (this) {
            wasForeground = this.startedActivities > 0;
            // The count is clamped at zero: a stop with no matching start leaves 0 rather than -1.
            this.startedActivities = Math.max(0, this.startedActivities + change);
            this.stateKnown = true;
            foreground = this.startedActivities > 0;
        }
        // Listeners hear only transitions. Example: with two started activities, one stopping
        // moves the count from 2 to 1, so no one is called; the second stopping moves it to 0 and
        // sends false.
        if (foreground != wasForeground) {
            // The copy-on-write list lets listeners be added while a notification is running,
            // without an exception.
            for (ForegroundCallback listener : this.listeners) {
                listener.onForegroundChanged(foreground);
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.onChange(1);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.onChange(-1);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
