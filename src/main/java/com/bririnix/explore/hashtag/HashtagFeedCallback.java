/*
 * Reports one hashtag feed request back to HashtagFeedFragment. The list view shows its loading
 * state between onStart and onFinish. A failure may show a toast and always redraws the adapter,
 * and a result goes to the fragment with the tab and flag given at construction.
 */
package com.bririnix.explore.hashtag;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.explore.model2.ExploreHeaderSection;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.listview.ListViewUtils;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class HashtagFeedCallback implements FeedLoadListener {
    final HashtagFeedController owner;
    final SortMode tab;
    /**
     * HashtagFeedController.loadPage passes its refresh argument here, so this is true for a
     * first-page reload and false for a next-page load.
     */
    final boolean loadMore;

    HashtagFeedCallback(HashtagFeedController controller, SortMode tab, boolean loadMore) {
        this.owner = controller;
        this.tab = tab;
        this.loadMore = loadMore;
    }

    @Override
    public final void onStart() {
        HashtagFeedFragment fragment = owner.fragment;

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
        HashtagFeedFragment fragment = owner.fragment;

        // The toast appears only while the fragment is resumed, but the adapter is refreshed
        // either way.
        if (fragment.isResumed()) {
            Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        BaseAdapter adapter = fragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1577779490);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResult(ActivityFeedResponse response) {
        // The controller builds every request with ExploreHeaderSectionParser, so results arrive
        // as this type; any other response type would throw ClassCastException here.
        ExploreHeaderSection feedResponse = (ExploreHeaderSection) response;

        HashtagFeedFragment.applyResult(owner.fragment, feedResponse, loadMore, tab);
    }

    @Override
    public final void onFinish() {
        HashtagFeedFragment fragment = owner.fragment;

        RefreshableListView listView = (RefreshableListView) fragment.getListViewSafe();
        if (listView != null) {
            listView.setIsLoading(false);
        }

        ListViewUtils.setLoading(false, fragment.getView());
    }
}
