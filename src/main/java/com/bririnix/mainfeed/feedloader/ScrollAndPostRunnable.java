package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.reeltray.OpenCaptureRunnable;
import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;

public final class ScrollAndPostRunnable implements Runnable {
    final MainFeedFragment fragment;
    final String targetId;

    public ScrollAndPostRunnable(MainFeedFragment mainFeedFragment, String str) {
        this.fragment = mainFeedFragment;
        this.targetId = str;
    }

    @Override
    public final void run() {
        ReelTrayPresenter presenter = this.fragment.storiesTrayController;
        if (presenter.recyclerView != null) {
            presenter.recyclerView.scrollToPosition(0);
        }
        presenter = this.fragment.storiesTrayController;
        String str = this.targetId;
        if (presenter.recyclerView != null) {
            presenter.recyclerView.post(new OpenCaptureRunnable(presenter, str));
        }
    }
}
