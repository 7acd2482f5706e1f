/*
 * Callbacks that the thread store service pushes over Binder to a registered client: an active
 * toggle, and an action code for one thread.
 */
package com.bririnix.direct.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ThreadStoreClient extends IInterface {
    void setActive(boolean active) throws RemoteException;

    void setThreadFlag(String threadId, int action) throws RemoteException;
}
