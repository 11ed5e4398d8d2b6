/*
 * Binder proxy base: obtainData returns a Parcel headed by the interface descriptor, callers
 * append arguments to it, and transact sends it under a code and then recycles it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
    private final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    // One-way: the answer comes back through a binder in the data.
    public void transact(Parcel data, int code) {
        try {
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            // This runs after both success and failure, so callers must not reuse data once
            // transact returns or throws.
            data.recycle();
        }
    }
}
