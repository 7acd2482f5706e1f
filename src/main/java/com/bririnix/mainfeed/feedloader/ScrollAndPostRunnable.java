/*
 * Scrolls the stories tray back to its first position, then posts an OpenCaptureRunnable for the
 * target reel id onto the tray's RecyclerView. Posting runs the open on a later pass, after the
 * scroll request. If the tray has no RecyclerView, both steps are skipped.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.reeltray.OpenCaptureRunnable;
import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;

public final class ScrollAndPostRunnable implements Runnable {
    final MainFeedFragment fragment;
    final String targetId;

    public ScrollAndPostRunnable(MainFeedFragment mainFeedFragment, String targetId) {
        this.fragment = mainFeedFragment;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        ReelTrayPresenter presenter = this.fragment.storiesTrayController;
        if (presenter.recyclerView != null) {
            presenter.recyclerView.scrollToPosition(0);
        }
        presenter = this.fragment.storiesTrayController;
        String reelId = this.targetId;
        if (presenter.recyclerView != null) {
            presenter.recyclerView.post(new OpenCaptureRunnable(presenter, reelId));
        }
    }
}
