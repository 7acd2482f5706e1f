package com.bririnix.newsfeed.ads;

import com.bririnix.newsfeed.data.FeedErrorEvent;
import com.bririnix.newsfeed.util.NewsfeedFragmentHelper;
import com.dalnera.common.events.EventReceiver;

/**
 * The session's feed failed to load: the "You" tab shows the error (a row above its stories, or
 * its empty view's error state) and closes the load's trace as failed.
 */
final class FeedErrorSubscriber implements EventReceiver<FeedErrorEvent> {
    private final NewsfeedYouFragment fragment;

    FeedErrorSubscriber(NewsfeedYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(FeedErrorEvent event) {
        NewsfeedYouFragment tab = this.fragment;
        tab.adapter.items.clear();
        NewsfeedYouFragment.populateAdapter(tab);
        NewsfeedYouFragment.updateEmptyState(tab);
        NewsfeedFragmentHelper.onLoadFinished(tab);
        tab.tracer.completeEvent("feed_request", false);
    }
}
