/*
 * When run, schedules a FinishCallback on the loader's scheduler, whose finish delivers the
 * deferred result.
 */
package com.bririnix.feed.prefetch;

final class ScheduleRunnable implements Runnable {
    final DeferredFeedCallback owner;

    ScheduleRunnable(DeferredFeedCallback o) {
        owner = o;
    }

    @Override
    public final void run() {
        owner.controller.scheduler.schedule(new FinishCallback(this));
    }
}
