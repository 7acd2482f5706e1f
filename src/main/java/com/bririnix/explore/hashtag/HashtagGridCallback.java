/*
 * Reports one LocationFeedController request back to its BusinessProfileFragment. The list view
 * shows loading between onStart and onFinish. A failure may show a toast and always redraws the
 * adapter, and a result goes to showFeed with the tab and flag given at construction.
 */
package com.bririnix.explore.hashtag;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.explore.model2.ExploreChannelSection;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class HashtagGridCallback implements FeedLoadListener {
    final LocationFeedController owner;
    final SortMode tab;
    final boolean loadMore;

    HashtagGridCallback(LocationFeedController controller, SortMode tab, boolean loadMore) {
        this.owner = controller;
        this.tab = tab;
        this.loadMore = loadMore;
    }

    @Override
    public final void onStart() {
        BusinessProfileFragment fragment = owner.dataSource;

        RefreshableListView listView = (RefreshableListView) fragment.getListViewSafe();
        if (listView != null) {
            listView.setIsLoading(true);
        }
    }

    @Override
    public final void onPreload(ActivityFeedResponse response) {
    }

    @Override
    public final void onBackgroundFailure(ApiError error) {
    }

    @Override
    public final void onFailure(ApiError error) {
        BusinessProfileFragment fragment = owner.dataSource;

        // The toast depends on isVisible here, whereas HashtagFeedCallback checks isResumed.
        if (fragment.isVisible()) {
            Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        // The adapter is notified even when no toast was shown.
        BaseAdapter adapter = fragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -694360883);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResult(ActivityFeedResponse response) {
        // The response is cast to ExploreChannelSection, so a request whose parser yields another
        // type throws ClassCastException here.
        ExploreChannelSection feedResponse = (ExploreChannelSection) response;
        owner.dataSource.showFeed(feedResponse, tab, loadMore);
    }

    @Override
    public final void onFinish() {
        BusinessProfileFragment fragment = owner.dataSource;

        // Only the list view's loading flag is cleared; unlike HashtagFeedCallback, no
        // ListViewUtils.setLoading call is made on the fragment view.
        RefreshableListView listView = (RefreshableListView) fragment.getListViewSafe();
        if (listView != null) {
            listView.setIsLoading(false);
        }
    }
}
