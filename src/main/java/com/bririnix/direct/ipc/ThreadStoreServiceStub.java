/*
 * Receiving side of the service interface: a subclass supplies registerClient and
 * unregisterClient, and onTransact decodes codes 1 and 2 into those calls. The binder that was
 * sent is turned back into a ThreadStoreClient via ThreadStoreClientStub.asInterface. When the
 * caller is in another process, the result is a proxy, so later callbacks go out as one-way
 * transactions.
 */
package com.bririnix.direct.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.profilo.logger.Logger;

public abstract class ThreadStoreServiceStub extends Binder implements ThreadStoreService {
    public ThreadStoreServiceStub() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -847359288);
        attachInterface(this, "com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1425356812, entryId);
    }

    @Override
    public IBinder asBinder() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -488562455);
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1956542337, entryId);
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, 331460749);
        switch (code) {
            case 1:
                data.enforceInterface("com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
                // The thread id is read before the binder, in the order ThreadStoreServiceProxy
                // writes them.
                String readString = data.readString();
                // A null binder becomes a null client, which is passed on to registerClient as it
                // is.
                ThreadStoreClient client = ThreadStoreClientStub.asInterface(data.readStrongBinder());
                registerClient(readString, client);
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, -1258466236, entryId);
                return true;
            case 2:
                data.enforceInterface("com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
                // This reuses the variables declared in case 1, since all cases of a switch share
                // one scope.
                readString = data.readString();
                client = ThreadStoreClientStub.asInterface(data.readStrongBinder());
                unregisterClient(readString, client);
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, -66380859, entryId);
                return true;
            // Answering the descriptor query lets callers confirm that this binder speaks the
            // service interface.
            case 1598968902:
                reply.writeString("com.bririnix.direct.ipc.DirectAppThreadStoreServiceApi");
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, 391074694, entryId);
                return true;
            default:
                boolean onTransact = super.onTransact(code, data, reply, flags);
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, 355029341, entryId);
                return onTransact;
        }
    }
}
