/*
 * Wraps a single host object and reports whether it is an Activity or a FragmentActivity; the
 * getters cast without checking, so call the matching is-method first.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public final class ActivityHolder {
    private Object host;

    public final Activity getActivity() {
        return (Activity) this.host;
    }

    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.host;
    }

    public final boolean isFragmentActivity() {
        return this.host instanceof FragmentActivity;
    }

    public final boolean isActivity() {
        return this.host instanceof Activity;
    }
}
