/*
 * Drives the hashtag feed fragment from story feed events. The list view's loading indicator is
 * switched on at start and off at finish. A failure is handed to StoryErrors with the fragment's
 * feed adapter. A success is passed to HashtagFeedFragment.loadSections together with the refresh
 * flag and sort mode fixed at construction. Background success and failure are ignored.
 */
package com.bririnix.hashtag.feed.story;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.hashtag.feed.ControllerHolder;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.hashtag.feed.StoryErrors;
import com.bririnix.hashtag.feed.story.model.StoryResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

final class StoryRefreshCallback implements FeedLoadListener {
    final StoryRefreshHolder host;
    final SortMode listener;
    final boolean refresh;

    StoryRefreshCallback(StoryRefreshHolder ownerView, SortMode fetchedDataListener, boolean refresh) {
        this.host = ownerView;
        this.listener = fetchedDataListener;
        this.refresh = refresh;
    }

    @Override
    public final void onStart() {
        ControllerHolder holder = this.host.holder;
        // The refreshable list view can be absent, so the indicator is touched only when it
        // exists; onFinish checks the same way.
        if (HashtagFeedFragment.getRefreshableListView(holder.fragment) != null) {
            HashtagFeedFragment.getRefreshableListView(holder.fragment).setIsLoading(true);
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        StoryErrors.handleFailure(this.host.holder.fragment.feedAdapter);
    }

    @Override
    public final void onSuccess(ActivityFeedResponse response) {
        StoryResponse storyResponse = (StoryResponse) response;
        ControllerHolder holder = this.host.holder;
        // Both values are final fields set at construction, so one instance reports the same
        // refresh flag and sort mode for every response it handles.
        boolean isRefresh = this.refresh;
        SortMode sortMode = this.listener;
        HashtagFeedFragment.loadSections(holder.fragment, storyResponse, isRefresh, sortMode);
    }

    @Override
    public final void onFinish() {
        ControllerHolder holder = this.host.holder;
        if (HashtagFeedFragment.getRefreshableListView(holder.fragment) != null) {
            HashtagFeedFragment.getRefreshableListView(holder.fragment).setIsLoading(false);
        }
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse response) {
    }

    @Override
    public final void onBackgroundFailure(ApiError loadError) {
    }
}
