package com.bririnix.explore.feed;

import com.dalnera.base.fragment.ListScrollHelper;
import com.bririnix.hashtag.feed.HashtagFeedFragment;


final class DelayedListSetup implements Runnable {
    final HashtagFeedFragment fragment;

    DelayedListSetup(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void run() {
        // This runs later, so the view may already be gone. When getView() is null the list is not
        // attached.
        if (this.fragment.getView() != null) {
            ListScrollHelper.scrollToTop(this.fragment, this.fragment.getListView(), null);
        }
    }
}
