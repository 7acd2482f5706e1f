package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.ReportActionCallback;

/**
 * The options menu's report/hide result for one item of the explore event viewer: a reported
 * item leaves the viewer, and playback goes on once the menu's action is done.
 */
public final class ItemActionCallback implements ReportActionCallback {
    final ExploreFragment fragment;
    final FeedItem item;

    public ItemActionCallback(ExploreFragment fragment, FeedItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onReportChosen(int option) {
        ExploreFragment.logItemEvent(this.fragment, this.item, "hidden");
        this.fragment.hideItem(this.item);
    }

    @Override
    public final void onActionComplete() {
        this.fragment.startPlayback();
    }
}
