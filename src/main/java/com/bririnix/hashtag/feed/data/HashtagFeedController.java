package com.bririnix.hashtag.feed.data;

import android.net.Uri;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.explore.related.RelatedCarouselController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.hashtag.feed.StoryErrors;
import com.bririnix.hashtag.feed.state.HashtagFeedData;
import com.bririnix.hashtag.feed.state.TabFeedData;
import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.hashtag.follow.FollowResultListener;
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

import java.util.List;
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
    public final UserSession userSession;
    private String rankToken;
    /** The screen's load-more trigger: a content warning turns it off while it shows. */
    public ScrollLoadTrigger loadMoreHelper;
    /** Follows and unfollows the hashtag from the header (the header presenter's controller). */
    public FollowController hashtagHelper;
    /** Puts the follow state back when a follow or unfollow fails (the header presenter's). */
    public FollowResultListener followListener;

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

    /** Whether the current tab's last load failed. */
    public boolean isError() {
        return getState().pagination.error != null;
    }

    /** Loads the current tab: its first page when refresh is set (see fetch). */
    public void loadPage(boolean refresh) {
        fetch(refresh);
    }

    /** Loads the hashtag's info and story reel again, which the header shows. */
    public void refreshHeader() {
        fragment().feedLoader.load();
    }

    public boolean isRecentSort() {
        return this.sortMode == SortMode.RECENT;
    }

    /** Makes TOP the current tab, on the screen too. */
    public void selectTop() {
        select(SortMode.TOP);
    }

    /** Makes RECENT the current tab, on the screen too. */
    public void selectRecent() {
        select(SortMode.RECENT);
    }

    private void select(SortMode mode) {
        this.sortMode = mode;
        StoryErrors adapter = fragment().feedAdapter;
        adapter.selectedButton = buttonOf(mode);
        adapter.feedData.selectedTab = adapter.selectedButton;
    }

    /**
     * Empties the current tab and forgets how far its pages went, so that its next load fills it
     * anew from the first page.
     */
    public void reloadFeed() {
        Pagination pagination = getState().pagination;
        pagination.error = null;
        pagination.moreAvailable = true;
        pagination.autoLoad = true;
        TabFeedData tab = fragment().feedAdapter.feedData.getTab(buttonOf(this.sortMode));
        tab.items.clear();
        tab.notifyChanged();
    }

    /** Whether the screen shows a media of the given user, so that its follow state is drawn. */
    public boolean isFollowing(String userId) {
        HashtagFeedData data = fragment().feedAdapter.feedData;
        for (FeedItem item : data.listItems) {
            if (isBy(item, userId)) {
                return true;
            }
        }
        for (HeaderButton button : new HeaderButton[]{HeaderButton.TOP, HeaderButton.RECENT}) {
            for (Object row : data.getTab(button).items) {
                if (row instanceof GridSection) {
                    GridSection section = (GridSection) row;
                    for (int i = 0; i < section.getItemCount(); i++) {
                        GridItem cell = section.getItem(i);
                        if (cell != null && isBy(cell.media, userId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean isBy(FeedItem item, String userId) {
        return item != null && item.user != null && item.user.id != null && item.user.id.equals(userId);
    }

    /** Draws the screen's rows again. */
    public void refresh() {
        StoryErrors.refresh(fragment().feedAdapter);
    }

    /** Shows the given related hashtags in the screen's carousel. */
    public void setItems(List<RelatedItem> items) {
        RelatedCarouselController related = fragment().relatedController;
        related.items = items;
        related.adapter.setItems(items);
    }

    private HashtagFeedFragment fragment() {
        return this.refreshHolder.holder.fragment;
    }

    private static HeaderButton buttonOf(SortMode mode) {
        return mode == SortMode.RECENT ? HeaderButton.RECENT : HeaderButton.TOP;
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
