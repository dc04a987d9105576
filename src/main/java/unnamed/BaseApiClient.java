/*
 * Gives every ApiClient method a default that throws UnsupportedOperationException with one fixed
 * message. A subclass overrides only the operations it supports, and a call to any other method
 * fails at once instead of quietly returning a default. The listener, context and looper accessors
 * declared here follow the same rule.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Base of clients that support only part of ApiClient: each method that a subclass does not
 * override throws with the message it was given.
 */
public abstract class BaseApiClient implements ApiClient {
    /**
     * This text is set once per instance and shared by every method that throws.
     */
    private final String message;

    public BaseApiClient(String message) {
        this.message = message;
    }

    @Override
    public void connectClient() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public boolean isConnecting() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void disconnectClient() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void onStart() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void onStop() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public boolean hasApi(Feature feature) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public ConnectionResult getConnectionResult() {
        throw new UnsupportedOperationException(this.message);
    }

    /**
     * The method is never queued or run, so it gets neither a result nor a failure.
     */
    @Override
    public <A extends Api.ClientKey, T extends ApiMethod<? extends ApiResult, A>> T execute(T method) {
        throw new UnsupportedOperationException(this.message);
    }

    public void registerListener(ListenerHolder holder) {
        throw new UnsupportedOperationException(this.message);
    }

    public void unregisterListener(ListenerHolder holder) {
        throw new UnsupportedOperationException(this.message);
    }

    /**
     * Even basic accessors throw, so a subclass that needs a context or looper must override them.
     */
    public Context getContext() {
        throw new UnsupportedOperationException(this.message);
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException(this.message);
    }
}
