package com.bririnix.direct.sync;

/**
 * Finishes a thread load task that found nothing to wait for (no load request for its threads),
 * posted so that it finishes after the current call returns.
 */
final class HashtagSpan implements Runnable {
    final ThreadLoadTask task;

    HashtagSpan(ThreadLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.finish(true);
    }
}
