/*
 * A Runnable that calls the fragment's static refreshFirst with its owner, so that refresh can be
 * posted or scheduled as a task.
 */
package com.bririnix.video.live.ui.streaming;

final class FirstRefreshTask implements Runnable {
    final LiveBroadcastFragment owner;

    FirstRefreshTask(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveBroadcastFragment.refreshFirst(this.owner);
    }
}
