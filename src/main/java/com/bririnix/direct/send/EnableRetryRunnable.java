/*
 * Runs controller.scheduleNext(true), the call SendRetryTask makes when a failure will be retried,
 * as a Runnable that can be posted.
 */
package com.bririnix.direct.send;

final class EnableRetryRunnable implements Runnable {
    final DirectMutationManager controller;

    EnableRetryRunnable(DirectMutationManager controller) {
        this.controller = controller;
    }

    @Override public final void run() {
        controller.scheduleNext(true);
    }
}
