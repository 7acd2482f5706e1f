/*
 * Executor task created by ExecutorDispatchRunnable; it calls start() on the store that the
 * dispatcher holds.
 */
package com.bririnix.store;

final class StartRunnable implements Runnable {
    final ExecutorDispatchRunnable dispatcher;

    StartRunnable(ExecutorDispatchRunnable dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.store.start();
    }
}
