package com.dalnera.common.task;

/**
 * Work without a result: when scheduled, onStart runs on the main thread, run() on the executor,
 * then onFinish on the main thread, whether run() succeeded or not.
 */
public interface BackgroundTask extends Runnable {
    void onStart();

    void onFinish();
}
