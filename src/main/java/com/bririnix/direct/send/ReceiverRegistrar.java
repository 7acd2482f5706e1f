/*
 * Registers the manager's connectivity receiver once its message queue goes idle, then removes
 * itself by returning false from queueIdle.
 */
package com.bririnix.direct.send;

import android.os.MessageQueue;

final class ReceiverRegistrar implements MessageQueue.IdleHandler {
    final DirectMutationManager controller;

    ReceiverRegistrar(DirectMutationManager controller) {
        this.controller = controller;
    }

    @Override
    public final boolean queueIdle() {
        if(!this.controller.isSyncing) {
            // isSyncing is true only when registerReceiver returned an Intent; ShutdownRunnable
            // reads it to decide whether to unregister.
            this.controller.isSyncing = this.controller.context.
                    registerReceiver(this.controller.connectivityReceiver, 
                                     DirectMutationManager.connectivityFilter) != null;
        }
        return false;
    }
}
