/*
 * Caller-side half of the service interface. registerClient and unregisterClient each write the
 * service token, the thread id and the client's binder. They then send a one-way transaction with
 * code 1 or 2 to the wrapped binder. Sending the client as a strong binder lets the service call
 * back through ThreadStoreClientStub.asInterface. Unlike ThreadStoreClientProxy, this class and
 * its constructor are public, so code outside the package can wrap a service binder directly.
 */
package com.bririnix.direct.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.profilo.logger.Logger;

public final class ThreadStoreServiceProxy implements ThreadStoreService {
    private IBinder remote;

    public ThreadStoreServiceProxy(IBinder iBinder) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 872848796);
        this.remote = iBinder;
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, -986241796, entryId);
    }

    @Override
    public final IBinder asBinder() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 525778809);
        IBinder iBinder = this.remote;
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, -2101289031, entryId);
        return iBinder;
    }

    @Override
    public final void registerClient(String threadId, ThreadStoreClient threadStoreClient) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 166810557);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
            obtain.writeString(threadId);
            // A null client is written as a null binder, which the stub's asInterface turns back
            // into null. A non-null client sends its asBinder(), which is either the local stub
            // itself or the remote binder held by a proxy.
            obtain.writeStrongBinder(threadStoreClient != null ? threadStoreClient.asBinder() : null);
            // The call is one-way and returns without waiting, so the caller cannot tell whether
            // registration succeeded.
            this.remote.transact(1, obtain, null, 1);
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1265543396, entryId);
        } catch (Throwable th) {
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, -81864557, entryId);
            throw th;
        }
    }

    @Override
    public final void unregisterClient(String threadId, ThreadStoreClient threadStoreClient) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 1583496144);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
            obtain.writeString(threadId);
            // Binder delivers one object as the same IBinder each time, so the service can match
            // this binder against the one sent at registration.
            obtain.writeStrongBinder(threadStoreClient != null ? threadStoreClient.asBinder() : null);
            this.remote.transact(2, obtain, null, 1);
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1834169892, entryId);
        } catch (Throwable th) {
            // Recycling here as well and rethrowing keeps the pooled Parcel from being lost when
            // transact fails.
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1953606797, entryId);
            throw th;
        }
    }
}
