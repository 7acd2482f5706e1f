/*
 * On each move to the background, schedules a CacheFlushTask on this listener's executor, which
 * runs over the shared background executors; coming to the foreground does nothing.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.executor.SerialExecutor;
import com.dalnera.common.util.executor.SerialExecutorBuilder;
import com.dalnera.common.util.executor.ExecutorConfig;

final class CacheFlushListener implements AppStateListener {
    /**
     * One executor per listener, so every flush this listener schedules goes through the same
     * queue.
     */
    private final SerialExecutor executor = new SerialExecutor(
            new SerialExecutorBuilder(ExecutorConfig.DEFAULT, BackgroundExecutors.get()));

    CacheFlushListener() {
    }

    @Override
    public final void onAppBackgrounded() {
        this.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(new CacheFlushTask(this), -1047262153));
    }

    @Override
    public final void onAppForegrounded() {
    }
}
