/*
 * Moves the feed list to its first item and scrolls the stories tray to its first position. It
 * does nothing while the fragment has no view. The tray step is skipped when there is no tray
 * presenter or no RecyclerView.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;

final class ScrollToTopRunnable implements Runnable {
    final MainFeedFragment fragment;

    ScrollToTopRunnable(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getView() != null) {
            this.fragment.getListView().setSelection(0);
            if (this.fragment.storiesTrayController != null) {
                ReelTrayPresenter presenter = this.fragment.storiesTrayController;
                if (presenter.recyclerView != null) {
                    presenter.recyclerView.scrollToPosition(0);
                }
            }
        }
    }
}
