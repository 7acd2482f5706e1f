/*
 * Runs sync work on the looper it is given. Message 1 passes a list of batches to the processor.
 * Message 2 stops the shared MessageParser state and resets its cursor to -1. Message 3 saves the
 * inbox syncer for the processor's session. Other codes are ignored.
 */
package com.bririnix.direct.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;

import java.util.ArrayList;

final class SyncHandler extends Handler {
    final SyncProcessor processor;

    SyncHandler(SyncProcessor processor, Looper looper) {
        super(looper);
        this.processor = processor;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.processor.processBatch((ArrayList) message.obj);
                return;
            case 2:
                MessageParser state = this.processor.state;
                state.setRunning(false);
                state.syncCursor = -1;
                return;
            case 3:
                DirectInboxSyncer.getInstance(this.processor.session).save();
                return;
            default:
                return;
        }
    }
}
