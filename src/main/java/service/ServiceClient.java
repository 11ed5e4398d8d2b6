/*
 * A client whose q override returns a new ServiceProxy over the binder it was given, on each call.
 */
package service;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

public final class ServiceClient extends a_2 {
    private final IBinder binder;

    public ServiceClient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object q() {
        return new ServiceProxy(this.binder);
    }
}
