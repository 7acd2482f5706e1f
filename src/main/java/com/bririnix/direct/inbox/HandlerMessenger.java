/*
 * Receives client register and unregister calls on the thread store service's IPC stub. Each call
 * is forwarded to the service's handler as a message whose what is 1 for register or 2 for
 * unregister, and whose obj is a Pair of the id string and the client. A call returns without
 * posting anything when com.facebook.common.p.c.a(owner) is false. Because the work is posted, it
 * runs on the handler's thread rather than the caller's.
 */
package com.bririnix.direct.inbox;

import android.util.Pair;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class HandlerMessenger extends com.bririnix.direct.ipc.ThreadStoreServiceStub {
	final DirectThreadStoreService owner;

    HandlerMessenger(DirectThreadStoreService service) {
        super();
        owner = service;
        int i = Logger.a(a.d, 30, -1776317186);
        Logger.a(a.d, 31, -375594362, i);
    }

    @Override
    public final void registerClient(String s, com.bririnix.direct.ipc.ThreadStoreClient client) {
        int i;
        i = Logger.a(a.d, 30, 1608730549);
        if(!com.facebook.common.p.c.a(owner)) {
            Logger.a(a.d, 31, -2122850316, i);
            return;
        }
        // sendToTarget queues the message on owner.handler, which must already exist when a client
        // registers.
        owner.handler.obtainMessage(1, new Pair(s, client)).sendToTarget();
        Logger.a(a.d, 31, 488568466, i);
    }

    @Override
    public final void unregisterClient(String s, com.bririnix.direct.ipc.ThreadStoreClient client) {
        int i;
        i = Logger.a(a.d, 30, 1007160652);
        if(!com.facebook.common.p.c.a(owner)) {
            Logger.a(a.d, 31, -1427853705, i);
            return;
        }
        owner.handler.obtainMessage(2, new Pair(s, client)).sendToTarget();
        Logger.a(a.d, 31, -906320824, i);
    }
}
