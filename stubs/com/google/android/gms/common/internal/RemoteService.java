// Stand-in for the Play services side of code 63, a host that is not rebuilt: it reads the parcel
// that Worker.accept writes and answers through its callback binder with the entry that the
// request names, or a failure when it has none.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

import model.RequestData;
import service.ServiceProxy;

public final class RemoteService extends Binder {
    private final Map<String, String> entries;

    public RemoteService(Map<String, String> entries) {
        this.entries = entries;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 63) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ServiceProxy.DESCRIPTOR);
        RequestData request = data.readInt() != 0 ? RequestData.CREATOR.createFromParcel(data) : null;
        IBinder callback = data.readStrongBinder();
        data.readString();
        String value = request == null ? null : this.entries.get(request.name);
        Parcel answer = Parcel.obtain();
        answer.writeInt(value == null ? 1 : 0);
        answer.writeString(value == null ? "no entry" : value);
        try {
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
