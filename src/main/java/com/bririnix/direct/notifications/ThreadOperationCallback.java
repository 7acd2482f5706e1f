/*
 * Thread-fetch listener that, once the thread loads, passes its key and the realtime operation's
 * value to DirectRealtimeEventHandler.handleActivityStatus.
 */
package com.bririnix.direct.notifications;

import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.realtimeclient.RealtimeOperation;

final class ThreadOperationCallback implements ThreadFetchListener {
    final DirectRealtimeEventHandler handler;
    final RealtimeOperation operation;

    ThreadOperationCallback(DirectRealtimeEventHandler handler, RealtimeOperation operation) {
        this.handler = handler;
        this.operation = operation;
    }

    public final void onThreadLoaded(DirectThread thread) {
        DirectRealtimeEventHandler.handleActivityStatus(thread.getThreadKey(), this.operation.value);
    }

    /**
     * Fetch errors are ignored, so the operation is dropped.
     */
    public final void onError() {
    }
}
