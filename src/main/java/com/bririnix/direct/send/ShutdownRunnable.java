/*
 * Calls the manager's scheduleProcessing, removes its idle handler from this thread's queue, and
 * unregisters the connectivity receiver when isSyncing is set, clearing the flag.
 */
package com.bririnix.direct.send;

import android.os.Looper;

final class ShutdownRunnable implements Runnable {
    final DirectMutationManager controller;

    ShutdownRunnable(DirectMutationManager mutationManager) {
        controller = mutationManager;
    }

    @Override
    public final void run() {
        controller.scheduleProcessing();
        // Looper.myQueue() is the calling thread's queue, so this must run on the thread whose
        // queue received the idle handler.
        Looper.myQueue().removeIdleHandler(controller.idleHandler);
        DirectMutationManager mutationManager = controller;
        if (mutationManager.isSyncing) {
            mutationManager.context.unregisterReceiver(mutationManager.connectivityReceiver);
            mutationManager.isSyncing = false;
        }
    }
}
