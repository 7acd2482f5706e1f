package com.bririnix.newsfeed.ads;

import com.bririnix.newsfeed.data.FeedLoadedEvent;
import com.bririnix.newsfeed.util.NewsfeedFragmentHelper;
import com.dalnera.common.events.EventReceiver;

/**
 * The session's feed arrived (NewsfeedStore): the "You" tab shows it anew, takes its paging
 * from it and closes the load's trace.
 */
final class FeedLoadedSubscriber implements EventReceiver<FeedLoadedEvent> {
    private final NewsfeedYouFragment fragment;

    FeedLoadedSubscriber(NewsfeedYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(FeedLoadedEvent event) {
        NewsfeedYouFragment tab = this.fragment;
        tab.adapter.items.clear();
        // As at the tab's start: the "see all suggestions" row shows once the store holds suggestions.
        tab.adapter.showSeeAll = tab.dataStore.cachedSuggestions != null;
        NewsfeedYouFragment.populateAdapter(tab);
        tab.onPendingUpdate();
        NewsfeedYouFragment.updateEmptyState(tab);
        NewsfeedFragmentHelper.onLoadFinished(tab);
        tab.tracer.completeEvent("feed_request", true);
    }
}
