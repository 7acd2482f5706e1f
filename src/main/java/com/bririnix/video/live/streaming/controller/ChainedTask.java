/*
 * On completion, hands a ChainedTaskRunnable to e.a with the controller's handler; that runnable
 * reads the session only when it runs, releases it, and then completes the wrapped callback.
 */
package com.bririnix.video.live.streaming.controller;

import com.facebook.tools.dextr.runtime.a.e;
import com.dalnera.common.async.CompletionCallback;

final class ChainedTask extends CompletionCallback {
    final GuestStreamingController controller;
    final CompletionCallback next;

    ChainedTask(GuestStreamingController controller, CompletionCallback next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public final void onComplete() {
        e.a(controller.handler, new ChainedTaskRunnable(this), 186449932);
    }
}
