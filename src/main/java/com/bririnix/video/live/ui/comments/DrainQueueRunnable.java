/*
 * Runs one more drain of the presenter's queue, but only while paused is set. startSession sets it
 * and stop clears it, so a runnable still pending after stop ends the loop.
 */
package com.bririnix.video.live.ui.comments;

final class DrainQueueRunnable implements Runnable {
    final LiveCommentPresenter presenter;

    DrainQueueRunnable(LiveCommentPresenter liveCommentPresenter) {
        this.presenter = liveCommentPresenter;
    }

    @Override
    public final void run() {
        if (this.presenter.paused) {
            this.presenter.drainPendingComments();
        }
    }
}
