/*
 * Turns the top-live feed's API response into grid content for the fragment that made the request.
 * TopLiveFragment.fetchFeed creates one callback per request, with refreshing true for a
 * first-page load. The loader then calls onStart and then onSuccess or onFailure, which update the
 * fragment's adapter and empty view. Live broadcasts, and post-live entries when the experiment is
 * on, become cached reels that are appended to the adapter's item store.
 */
package com.bririnix.ak.livestatus;

import android.widget.Toast;

import com.google.a.b.x;
import com.bririnix.android.R;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelTrayEntry;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.toplive.api.TopLiveFeedResponse;
import com.bririnix.ak.livegrid.LiveGridController;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class FeedResponseCallback
implements FeedLoadListener {

    final TopLiveFragment fragment;
    /**
     * When true, the grid is emptied and scrolled to the top before the new page is added, rather
     * than appending to what is shown.
     */
    final boolean refreshing;

    FeedResponseCallback(TopLiveFragment topLiveFragment, boolean refreshing) {
        this.fragment = topLiveFragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void onStart() {
        TopLiveFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse feedResponse) {
    }

    @Override
    public final void onBackgroundFailure(ApiError failure) {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        // The toast appears only on a resumed fragment, but the rebuild and empty-state update
        // below run either way, so the error state still shows.
        if (this.fragment.isResumed()) {
            Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        this.fragment.adapter.rebuildGrid();
        TopLiveFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onSuccess(ActivityFeedResponse feedResponse) {
        TopLiveFeedResponse topLiveFeedResponse = (TopLiveFeedResponse)feedResponse;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = x.a(topLiveFeedResponse.broadcasts).a();
        while (iterator.hasNext()) {
            LiveBroadcastItem broadcast = (LiveBroadcastItem)iterator.next();
            arrayList.add(ReelCache.getInstance(this.fragment.userSession).reelForBroadcast(broadcast));
        }
        // With the flag off, post-live items in the response are ignored and broadcasts keep the
        // order the response gives them.
        if (AccessExperiments.topLiveIncludingPostLiveEnabled.getValue().booleanValue()) {
            Iterator postLiveIterator = x.a(topLiveFeedResponse.postLiveItems).a();
            while (postLiveIterator.hasNext()) {
                ReelTrayEntry postLiveItem = (ReelTrayEntry)postLiveIterator.next();
                arrayList.add(ReelCache.getInstance(this.fragment.userSession).reelForPostLive(postLiveItem));
            }
            // Sorts live and post-live reels together by ranking score. For example, broadcast A
            // at 0.2 and post-live B at 0.9 end up as B, A.
            Collections.sort(arrayList, new LiveScoreComparator(this, topLiveFeedResponse));
        }
        if (this.refreshing) {
            LiveGridController adapter = this.fragment.adapter;
            // Resetting and rebuilding before the new items are added makes a refresh replace the
            // old grid instead of merging with it.
            adapter.itemStore.reset();
            adapter.rowCache.clear();
            adapter.rebuildGrid();
            // The task is posted to the list, so it runs after the current pass and is skipped
            // when the view is already gone.
            if (this.fragment.getView() != null) {
                TopLiveFragment topLiveFragment = this.fragment;
                topLiveFragment.getListView().post(new ScrollToTopTask(topLiveFragment));
            }
        }
        LiveGridController adapter = this.fragment.adapter;
        adapter.itemStore.addAll(arrayList);
        adapter.rebuildGrid();
        TopLiveFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onFinish() {
    }
}
