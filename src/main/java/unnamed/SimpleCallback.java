/*
 * Base type for a callback with a single no-argument method, onCall.
 */
package unnamed;

public abstract class SimpleCallback {
    public abstract void onCall();
}
