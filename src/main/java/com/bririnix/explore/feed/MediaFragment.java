/*
 * Fetches one post and shows it as a list through an ExploreFeedAdapter. onCreate picks the
 * session, builds the adapter and the feed component whose row listener the adapter binds with,
 * sets the list adapter and starts the fetch right away. loadMore schedules the request; its
 * callback appends the response items and, on finish, clears the loading flag and redraws. As a
 * load-more controller it never reports more items, and as a scroll source it keeps no listeners.
 */
package com.bririnix.explore.feed;

import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import android.widget.AbsListView;

import java.util.ArrayList;

/**
 * The single post screen (MediaNavigationFactory.forMedia, a link's media id, a reshare's
 * original): the post of "MediaFragment.MEDIA_ID", fetched from media/{id}/info/, as the one row
 * of the feed that explore's contextual feed shows, with the same row actions.
 */
public class MediaFragment extends ExploreFeedHost implements SponsoredInfo, LoadMoreController, ScrollSource, ActionBarConfigurer {
    public static final String MEDIA_ID = "MediaFragment.MEDIA_ID";

    private UserSession userSession;
    private boolean loading;

    @Override
    public String getModuleName() {
        return "feed_contextual_post";
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session comes from the user id argument and is shared by the adapter, the feed
        // component and every fetch.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.feedAdapter = new ExploreFeedAdapter(getContext(), this, this, this, this, null, this.userSession,
                new AnalyticsSession(this, true, getContext()), this, null);
        // The factory takes the adapter, so the adapter must be built first; the component's row
        // listener is then handed back to it in initBinders.
        FeedComponent component = new FeedComponentFactory(getContext(), this, getFragmentManager(), this.feedAdapter, this,
                this.userSession).createFeedComponent();
        this.feedAdapter.initBinders(component.rowListener);
        registerLifecycleListenerSet(component);
        setListAdapter(this.feedAdapter);
        // The fetch starts in onCreate, before any view exists; the adapter is already set, so the
        // result has somewhere to land.
        loadMore();
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.photo);
        actionBar.setBackButtonVisible(true);
    }

    /**
     * No-op: listeners added through ScrollSource are dropped and never get scroll events from
     * this screen.
     */
    @Override
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
    }

    @Override
    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
    }

    @Override
    public int getItemCount() {
        return this.feedAdapter.getCount();
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean hasMoreItems() {
        // Always false, since the screen holds one post and there is no next page to load.
        return false;
    }

    @Override
    public boolean hasItems() {
        return this.feedAdapter.hasItems();
    }

    /** Fetches the post (again, after a failure). */
    @Override
    public void loadMore() {
        ApiRequest<FeedResponse> request = FeedRequestHelper.fetchMedia(getArguments().getString(MEDIA_ID), this.userSession).build();
        // The callback is attached before the request is scheduled so no response can arrive
        // without it.
        request.callback = new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // The response items are copied into a new Object list and appended to the
                // adapter.
                feedAdapter.addItems(new ArrayList<Object>(response.items));
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so isLoading turns false and the list redraws in
                // both cases.
                loading = false;
                feedAdapter.notifyDataSetChanged();
            }
        };
        // Set before scheduling so anything asking isLoading while the request is out sees it in
        // flight.
        this.loading = true;
        schedule(request);
    }
}
