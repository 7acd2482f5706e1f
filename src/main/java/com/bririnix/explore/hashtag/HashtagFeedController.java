/*
 * Pages a hashtag's media feed and its header data for HashtagFeedFragment. With the viewer
 * experiment on, the adapter's header button picks the TOP or RECENT tab, each with its own
 * FeedLoader and endpoint; otherwise one non-tabbed loader is used. loadPage builds a GET request
 * with a cursor and a rank token and reports through HashtagFeedCallback. refreshHeader calls
 * FollowController.loadStories, with HashtagResponseCallback receiving the response. isLoading,
 * hasItems, isFailed and onScrolledNearEnd read the loader chosen by currentRequest. The
 * constructor leaves state null, so the adapter must be assigned before onStart or any load-more
 * check runs.
 */
package com.bririnix.explore.hashtag;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.explore.adapters.ExploreFeedAdapter;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.explore.model2.ExploreHeaderSection;
import com.bririnix.explore.model2.ExploreHeaderSectionParser;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.hashtag.follow.FollowResultListener;
import com.bririnix.hashtag.follow.StoryFetcher;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.UUID;

public final class HashtagFeedController extends ViewModelBase implements FeedScrollListener, LoadMoreController {
    final Context context;
    private final String hashtagName;
    public final UserSession userSession;
    public final ScrollLoadTrigger loadMoreHelper;
    private final AnalyticsSession analytics;
    /**
     * Three loaders keep separate paging state, so switching tabs continues each tab from its own
     * cursor.
     */
    private final FeedLoader recentRequest;
    private final FeedLoader topRequest;
    private final FeedLoader defaultRequest;
    private final LoaderManager fragmentManager;
    final HashtagFeedFragment fragment;
    public ExploreFeedAdapter state;
    public final FollowController hashtagHelper;
    private final StoryFetcher responseCallback;
    final Hashtag hashtag;
    public final FollowResultListener followListener;

    public HashtagFeedController(Context context, UserSession session,
            LoaderManager fm, String name, Hashtag hashtag,
            HashtagFeedFragment fragment, AnalyticsSession analyticsSession) {
        this.responseCallback = new HashtagResponseCallback(this);
        this.followListener = new HashtagFollowErrorCallback(this);
        this.context = context;
        this.hashtagName = name;
        this.userSession = session;
        this.fragmentManager = fm;
        this.hashtag = hashtag;
        this.fragment = fragment;
        this.analytics = analyticsSession;
        this.defaultRequest = new FeedLoader(this.context, this.userSession.userId, this.fragmentManager);
        this.topRequest = new FeedLoader(this.context, this.userSession.userId, this.fragmentManager);
        this.recentRequest = new FeedLoader(this.context, this.userSession.userId, this.fragmentManager);
        this.loadMoreHelper = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this);
        this.hashtagHelper = new FollowController(context, fm, this.analytics);
    }

    @Override
    public final void onStart() {
        // The header request and the first page start together. Passing refresh as true sends a
        // null cursor, which also makes a new rank token.
        refreshHeader();
        loadPage(true);
    }

    public final void refreshHeader() {
        this.hashtagHelper.loadStories(this.userSession, this.responseCallback, this.hashtag.name.trim());
    }

    /**
     * Fills format with the trimmed, URL-encoded hashtag name. For the name " new york " and the
     * ranked format, the path is tags/new%20york/ranked/.
     */
    private ApiRequest<ExploreHeaderSection> buildRequest(
            String cursor, String format) {
        String path = StringUtils.format(format, Uri.encode(this.hashtagName.trim()));

        ApiRequest request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.url = path;
        request.responseHandler = new JsonResponseHandler<>(
                ExploreHeaderSectionParser.class);

        FeedRequestHelper.applyCursor(request, cursor);

        // A null cursor marks a first page, which gets a fresh random UUID as rank token. Later
        // pages reuse the stored token, so every page of one listing carries the same value.
        if (cursor == null) {
            rankToken = UUID.randomUUID().toString();
        }

        String token = this.rankToken;
        request.params.put("rank_token", token);

        return request.build();
    }

    private String rankToken;

    public final void loadPage(boolean refresh) {
        if (ExploreExperiments.isViewerEnabled()) {
            SortMode tab;

            // Only TOP and RECENT are handled; any other header button value throws
            // IllegalArgumentException.
            switch (state.headerButton) {
                case TOP: {
                    FeedLoader loader = topRequest;
                    ApiRequest<ExploreHeaderSection> request = buildRequest(
                            refresh ? null : topRequest.cachedUrl, "tags/%s/ranked/");
                    tab = SortMode.TOP;
                    loader.loadOnce(request, new HashtagFeedCallback(this, tab, refresh));
                    break;
                }

                case RECENT: {
                    FeedLoader loader = recentRequest;
                    ApiRequest<ExploreHeaderSection> request = buildRequest(
                            refresh ? null : recentRequest.cachedUrl, "tags/%s/recent/");
                    tab = SortMode.RECENT;
                    loader.loadOnce(request, new HashtagFeedCallback(this, tab, refresh));
                    break;
                }

                default:
                    throw new IllegalArgumentException("Not valid button mode.");
            }
        } else {
            FeedLoader loader = defaultRequest;
            ApiRequest<ExploreHeaderSection> request = buildRequest(
                    refresh ? null : defaultRequest.cachedUrl, "feed/tag/%s/");
            SortMode tab = SortMode.NON_TABBED;
            loader.loadOnce(request, new HashtagFeedCallback(this, tab, refresh));
        }
    }

    @Override
    public final boolean isLoading() {
        return currentRequest().state == LoadState.LOADING;
    }

    @Override
    public final void loadMore() {
        loadPage(false);
    }

    @Override
    public final boolean shouldAutoLoad() {
        // True when no request is running, or when the adapter shows its button. A visible button
        // therefore makes this true even while a load is running.
        return !isLoading() || state.isButtonVisible();
    }

    @Override
    public final boolean hasMoreItems() {
        return state.isButtonVisible();
    }

    @Override
    public final boolean hasItems() {
        // A loader counts as having items once it holds a cachedUrl, the same value loadPage sends
        // as the next cursor.
        return currentRequest().cachedUrl != null;
    }

    @Override
    public final boolean isFailed() {
        return currentRequest().state == LoadState.ERROR;
    }

    /**
     * Picks the loader with the same rule as loadPage, so status checks read the loader that
     * loadPage would use.
     */
    private FeedLoader currentRequest() {
        if (ExploreExperiments.isViewerEnabled()) {

            switch (this.state.headerButton) {
                case TOP:
                    return this.topRequest;
                case RECENT:
                    return this.recentRequest;
                default:
                    throw new IllegalArgumentException("Invalid button mode.");
            }
        } else {
            return this.defaultRequest;
        }
    }

    @Override
    public final void onScrolledNearEnd() {
        FeedLoader request = currentRequest();

        // Loads the next page only when the current loader reports ready and either the adapter's
        // feed mode is not NONE or its contextual data is ready.
        if (request.isReady() && (state.feedMode != FeedConfig.NONE || state.isContextualReady())) {
            loadPage(false);
        }
    }
}
