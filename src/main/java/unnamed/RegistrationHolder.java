package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A listener registration that is made again on the client at every connect.
 */
public final class RegistrationHolder {
    public final Registrar registrar;

    public RegistrationHolder(Registrar registrar) {
        this.registrar = registrar;
    }

    public interface Registrar {
        /**
         * Gets the connected client and the completion that settles this registration. It may
         * throw RemoteException.
         */
        void register(Api.ClientKey client, TaskCompletionSource<Void> completion) throws RemoteException;
    }
}
