/*
 * A Runnable that calls the fragment's static refreshSecond with its owner, so that refresh can
 * run as a posted task.
 */
package com.bririnix.video.live.ui.streaming;

final class SecondRefreshTask implements Runnable {
    final LiveBroadcastFragment owner;

    SecondRefreshTask(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveBroadcastFragment.refreshSecond(this.owner);
    }
}
