/*
 * Receiving half of the client callbacks: a subclass implements setActive and setThreadFlag, and
 * onTransact decodes incoming transactions and dispatches them to those methods. asInterface turns
 * a raw binder into a ThreadStoreClient. It returns the local object when that object lives in
 * this process and a ThreadStoreClientProxy otherwise. ThreadStoreServiceStub uses it this way to
 * rebuild the client it receives.
 */
package com.bririnix.direct.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.profilo.logger.Logger;

public abstract class ThreadStoreClientStub extends Binder implements ThreadStoreClient {
    public ThreadStoreClientStub() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -831096195);
        // Registering the descriptor lets queryLocalInterface find this object, so in-process
        // callers get it directly instead of through a proxy.
        attachInterface(this, "com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1111388492, entryId);
    }

    public static ThreadStoreClient asInterface(IBinder iBinder) {
        // A null binder, such as a client that was sent as null, yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
        // The instanceof test covers a local object registered under this descriptor but of
        // another type; such a binder is then wrapped as if it were remote.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof ThreadStoreClient)) {
            return new ThreadStoreClientProxy(iBinder);
        }
        return (ThreadStoreClient) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -1503500753);
        Logger.a(com.facebook.profilo.provider.a.a.d, 31, 307674474, entryId);
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.d, 30, -612475812);
        switch (code) {
            case 1:
                // enforceInterface throws for a Parcel whose token is not this descriptor, so the
                // method is never called with foreign data.
                data.enforceInterface("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
                setActive(data.readInt() != 0);
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, -1145226224, entryId);
                return true;
            case 2:
                data.enforceInterface("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
                // The reads follow the proxy's write order; swapping them would misread the string
                // and the int.
                setThreadFlag(data.readString(), data.readInt());
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, -797033202, entryId);
                return true;
            // This is Binder's interface-descriptor query code; writing the descriptor lets a
            // caller check which interface this binder implements.
            case 1598968902:
                reply.writeString("com.bririnix.direct.ipc.DirectAppThreadStoreServiceClientApi");
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, -1299668881, entryId);
                return true;
            default:
                // Unknown codes fall through to Binder's own handling, which returns false for
                // codes it does not recognise.
                boolean onTransact = super.onTransact(code, data, reply, flags);
                Logger.a(com.facebook.profilo.provider.a.a.d, 31, 1253841842, entryId);
                return onTransact;
        }
    }
}
