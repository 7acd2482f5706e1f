/*
 * Caller-side half of the client callback channel. Each method packs its arguments into a Parcel
 * under the client interface token and fires a one-way transaction at the wrapped binder. It uses
 * code 1 for setActive and 2 for setThreadFlag, which matches the switch in
 * ThreadStoreClientStub.onTransact. No reply Parcel is read, so a call returns without waiting for
 * the client to act on it.
 */
package com.bririnix.direct.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.profilo.logger.Logger;

final class ThreadStoreClientProxy implements ThreadStoreClient {
    /**
     * Binder of the client object in the other process; asBinder hands it back unchanged.
     */
    private IBinder remote;

    ThreadStoreClientProxy(IBinder iBinder) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -46748569);
        this.remote = iBinder;
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 491587881, entryId);
    }

    @Override
    public final IBinder asBinder() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -1713038582);
        IBinder iBinder = this.remote;
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1837548296, entryId);
        return iBinder;
    }

    @Override
    public final void setActive(boolean active) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -1521640426);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
            // The boolean crosses as an int, 1 or 0; the stub maps any nonzero value back to true.
            obtain.writeInt(active ? 1 : 0);
            // Flag 1 is Binder's one-way flag, so the reply Parcel is null and an exception thrown
            // inside the client's handler never comes back to this caller.
            this.remote.transact(1, obtain, null, 1);
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, -5922887, entryId);
        } catch (Throwable th) {
            // The Parcel is recycled on the failure path too and the exception is rethrown
            // unchanged, so a failed transact does not keep the pooled Parcel.
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, 2068757409, entryId);
            throw th;
        }
    }

    @Override
    public final void setThreadFlag(String threadId, int action) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 523916689);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
            // Field order must match the stub's reads: the string first, then the int.
            obtain.writeString(threadId);
            obtain.writeInt(action);
            this.remote.transact(2, obtain, null, 1);
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, 574561001, entryId);
        } catch (Throwable th) {
            obtain.recycle();
            Logger.a(com.facebook.profilo.provider.a.a.d, 31, -1486524527, entryId);
            throw th;
        }
    }
}
