/*
 * Changes the service's map from thread id to RemoteCallbackList only on the main looper, so each
 * register and unregister runs alone and in the order posted. A thread's first register creates
 * its list, and an unregister that leaves the list empty drops it from the map.
 */
package com.bririnix.direct.inbox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.util.Pair;

import com.bririnix.direct.ipc.ThreadStoreClient;

/**
 * Runs the thread store service's client requests on the main thread: message 1 registers a
 * remote client for a thread id (its badge and thread events), message 2 unregisters it.
 */
final class ThreadStoreHandler extends Handler {
    final DirectThreadStoreService service;

    ThreadStoreHandler(DirectThreadStoreService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        // Both message kinds must carry a Pair of thread id and client in obj, or this cast fails.
        Pair<String, ThreadStoreClient> request = (Pair<String, ThreadStoreClient>) message.obj;
        RemoteCallbackList<ThreadStoreClient> callbacks = this.service.remoteCallbacks.get(request.first);
        switch (message.what) {
            case 1:
                if (callbacks == null) {
                    callbacks = new RemoteCallbackList<>();
                    this.service.remoteCallbacks.put(request.first, callbacks);
                }
                callbacks.register(request.second);
                return;
            case 2:
                if (callbacks != null) {
                    callbacks.unregister(request.second);
                    // Dropping the empty list stops the map from keeping threads that have no
                    // clients left.
                    if (callbacks.getRegisteredCallbackCount() == 0) {
                        this.service.remoteCallbacks.remove(request.first);
                    }
                }
                return;
            default:
                return;
        }
    }
}
