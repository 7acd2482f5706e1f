/*
 * Delayed restart that does nothing if the controller has stopped playing by the time it runs.
 */
package com.bririnix.reels.ads;

public final class RestartRunnable implements Runnable {
    final ReelProgressController controller;

    public RestartRunnable(ReelProgressController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if(this.controller.playing) {
            this.controller.restart();
        }
    }
}
