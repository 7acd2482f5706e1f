/*
 * Releases the controller's current session and passes the wrapped callback to receive completion,
 * or completes that callback directly when no session exists and the callback is not null.
 */
package com.bririnix.video.live.streaming.controller;

final class ChainedTaskRunnable implements Runnable {
    final ChainedTask wrapper;

    ChainedTaskRunnable(ChainedTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        if (this.wrapper.controller.session != null) {
            this.wrapper.controller.session.release(true, this.wrapper.next);
        } else if (this.wrapper.next != null) {
            this.wrapper.next.onComplete();
        }

    }
}
