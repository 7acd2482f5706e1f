/*
 * Bound Android service that gives each client the binder of its HandlerMessenger. It keeps a
 * RemoteCallbackList of ThreadStoreClient listeners for each string key. The service adds itself
 * to InboxBadge.broadcastTargets in onCreate and removes itself in onDestroy, after first killing
 * every callback list. The two static dispatch helpers push a thread flag or an active state to
 * one listener. If the client process has died, the helpers soft-report the RemoteException
 * instead of passing it to the caller.
 */
package com.bririnix.direct.inbox;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.bririnix.direct.ipc.ThreadStoreClient;
import com.bririnix.direct.ipc.ThreadStoreService;

public class DirectThreadStoreService extends Service {

    public static void dispatchThreadEvent(ThreadStoreClient listener, String threadId, int action) {
        try {
            listener.setThreadFlag(threadId, action);
        } catch (RemoteException e) {
            ErrorLogger.getInstance().softReportException("DirectAppThreadStoreService", e, false);
        }
    }

    public static void dispatchStateChange(ThreadStoreClient listener, boolean isNewState) {
        try {
            listener.setActive(isNewState);
        } catch (RemoteException e) {
            ErrorLogger.getInstance().softReportException("DirectAppThreadStoreService", e, false);
        }
    }

    /**
     * Each value holds the remote listeners for its key; onDestroy kills all of them at once.
     */
    public final android.support.v4.util.SimpleArrayMap<String, RemoteCallbackList<ThreadStoreClient>> remoteCallbacks = new android.support.v4.util.SimpleArrayMap<>();
    public final Handler handler = new ThreadStoreHandler(this);
    private final ThreadStoreService binder = new HandlerMessenger(this);

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder.asBinder();
    }

    @Override
    public void onCreate() {
        // The id returned here goes to the closing Logger.a call at the end, so the pair brackets
        // the method body for tracing.
        int entryId = Logger.a(a.b, 36, -514139855);
        super.onCreate();
        InboxBadge.broadcastTargets.add(this);
        Logger.a(a.b, 37, -198856431, entryId);
    }

    @Override
    public void onDestroy() {
        int entryId = Logger.a(a.b, 36, -760895873);
        super.onDestroy();
        // The map keeps each value at the odd index after its key in its backing array.
        for (int i = 0; i < this.remoteCallbacks.size(); i++) {
            ((RemoteCallbackList) this.remoteCallbacks.valueAt(i)).kill();
        }
        InboxBadge.broadcastTargets.remove(this);
        Logger.a(a.b, 37, -1136684037, entryId);
    }
}
