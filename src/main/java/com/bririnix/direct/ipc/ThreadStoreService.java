/*
 * Contract for the thread store service, through which clients register or unregister a
 * ThreadStoreClient callback for a thread id across processes.
 */
package com.bririnix.direct.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ThreadStoreService extends IInterface {
    void registerClient(String threadId, ThreadStoreClient threadStoreClient) throws RemoteException;

    void unregisterClient(String threadId, ThreadStoreClient threadStoreClient) throws RemoteException;
}
