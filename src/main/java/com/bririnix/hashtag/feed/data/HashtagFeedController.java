package com.bririnix.hashtag.feed.data;

import android.net.Uri;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.hashtag.feed.ControllerHolder;
import com.bririnix.hashtag.feed.story.StoryData;
import com.bririnix.hashtag.feed.story.StoryRefreshHolder;
import com.bririnix.hashtag.feed.story.model.StoryResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

import java.util.UUID;

/**
 * Loads the pages of a hashtag feed's two tabs, TOP (tags/NAME/ranked_sections/) and RECENT
 * (tags/NAME/recent_sections/), each with its own loader and cursor. Every question about loading
 * is answered for the tab of the current sort mode.
 */
public final class HashtagFeedController {
    /** How far the current tab's pages went. */
    public static final class Pagination {
        /** The error of the tab's last load, null after a success. */
        public ApiError error;
        boolean moreAvailable = true;
        boolean autoLoad = true;

        /** Whether the next page may load without the viewer asking. */
        public boolean shouldLoadMore() {
            return this.error == null && this.moreAvailable && this.autoLoad;
        }
    }

    /** The load state of one tab. */
    public static final class State {
        public final Pagination pagination = new Pagination();
    }

    public SortMode sortMode;
    private final StoryData topData;
    private final StoryData recentData;
    private final State topState = new State();
    private final State recentState = new State();
    private final StoryRefreshHolder refreshHolder;
    private final String hashtagName;
    private final UserSession userSession;
    private String rankToken;

    public HashtagFeedController(StoryData topData, StoryData recentData, ControllerHolder holder, String hashtagName, UserSession userSession, SortMode sortMode) {
        this.topData = topData;
        this.recentData = recentData;
        this.refreshHolder = new StoryRefreshHolder(holder);
        this.hashtagName = hashtagName;
        this.userSession = userSession;
        this.sortMode = sortMode;
    }

    /**
     * Loads the current tab: from its first page when refresh is set, else its next page. A new
     * rank token is made for every first page.
     */
    public void fetch(boolean refresh) {
        SortMode mode = this.sortMode;
        StoryData data = dataOf(mode);
        String format = mode == SortMode.RECENT ? "tags/%s/recent_sections/" : "tags/%s/ranked_sections/";
        ApiRequest<StoryResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = StringUtils.format(format, new Object[]{Uri.encode(this.hashtagName.trim())});
        if (refresh || this.rankToken == null) {
            this.rankToken = UUID.randomUUID().toString();
        }
        request.params.add("rank_token", this.rankToken);
        String cursor = refresh ? null : data.feedLoader.cachedUrl;
        if (cursor != null) {
            request.params.add("max_id", cursor);
        }
        request.responseHandler = new JsonResponseHandler<>(StoryResponse.class);
        data.feedLoader.loadOnce(request.build(), new TabListener(stateOf(mode), this.refreshHolder.createListener(data, mode, refresh)));
    }

    public boolean isLoading() {
        return dataOf(this.sortMode).feedLoader.state == LoadState.LOADING;
    }

    public boolean hasMoreItems() {
        return stateOf(this.sortMode).pagination.moreAvailable;
    }

    public State getState() {
        return stateOf(this.sortMode);
    }

    private StoryData dataOf(SortMode mode) {
        return mode == SortMode.RECENT ? this.recentData : this.topData;
    }

    private State stateOf(SortMode mode) {
        return mode == SortMode.RECENT ? this.recentState : this.topState;
    }

    /** Keeps a tab's pagination up to date, then hands each event on. */
    private static final class TabListener implements FeedLoadListener<StoryResponse> {
        private final State state;
        private final FeedLoadListener<StoryResponse> delegate;

        TabListener(State state, FeedLoadListener<StoryResponse> delegate) {
            this.state = state;
            this.delegate = delegate;
        }

        @Override
        public void onStart() {
            this.delegate.onStart();
        }

        @Override
        public void onBackgroundSuccess(StoryResponse response) {
            this.delegate.onBackgroundSuccess(response);
        }

        @Override
        public void onBackgroundFailure(ApiError<StoryResponse> error) {
            this.delegate.onBackgroundFailure(error);
        }

        @Override
        public void onSuccess(StoryResponse response) {
            this.state.pagination.error = null;
            this.state.pagination.moreAvailable = response.hasMore();
            this.state.pagination.autoLoad = response.isAutoLoadMoreEnabled();
            this.delegate.onSuccess(response);
        }

        @Override
        public void onFailure(ApiError<StoryResponse> error) {
            this.state.pagination.error = error;
            this.delegate.onFailure(error);
        }

        @Override
        public void onFinish() {
            this.delegate.onFinish();
        }
    }
}
