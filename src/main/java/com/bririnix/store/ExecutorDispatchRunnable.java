/*
 * Posted by KeyValueStore after a change settles; it moves the store's start() call onto the
 * store's executor through StartRunnable.
 */
package com.bririnix.store;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;

final class ExecutorDispatchRunnable implements Runnable {
    final KeyValueStore store;

    ExecutorDispatchRunnable(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        this.store.executor.execute(RunnableWrapper.wrap(new StartRunnable(this), 301281746));
    }
}
