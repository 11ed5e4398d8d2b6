/*
 * A BaseProxy that stamps every request with the service descriptor string.
 */
package service;

import android.os.IBinder;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "service.IRemoteService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
