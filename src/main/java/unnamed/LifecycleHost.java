/*
 * Describes a host that returns its Activity, looks up or adds tagged lifecycle callbacks by type,
 * and starts an activity for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    Activity getActivity();

    <T extends LifecycleCallback> T getLifecycleCallback(String tag, Class<T> type);

    void addLifecycleCallback(String tag, LifecycleCallback callback);

    void startActivityForResult(Intent intent, int requestCode);
}
