/*
 * Runs controller.scheduleNext(false), the call SendRetryTask makes after a success, as a Runnable
 * that can be posted.
 */
package com.bririnix.direct.send;

final class DisableRetryRunnable implements Runnable {
    final DirectMutationManager controller;

    DisableRetryRunnable(DirectMutationManager controller) {
        this.controller = controller;
    }

    @Override 
    public final void run() {
        controller.scheduleNext(false);
    }
}
