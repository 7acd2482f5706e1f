/*
 * Wraps controller.processPendingMutations() in a Runnable so it can be handed to an executor or
 * handler.
 */
package com.bririnix.direct.send;

final class ResumeRunnable implements Runnable {
    final DirectMutationManager controller;

    ResumeRunnable(DirectMutationManager controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.processPendingMutations();
    }
}
