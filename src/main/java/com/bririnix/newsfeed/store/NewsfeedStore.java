package com.bririnix.newsfeed.store;

import android.os.SystemClock;

import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.api.NewsfeedRequests;
import com.bririnix.newsfeed.data.FeedErrorEvent;
import com.bririnix.newsfeed.data.FeedLoadedEvent;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.RecommendedUser;

import java.util.List;

/**
 * The session's activity ("You") feed: the sections of its first page as the tab shows them, the
 * fetch in flight, and whether the feed must be fetched again (after a block or a report, say).
 * A fetch replaces the sections and posts FeedLoadedEvent, or FeedErrorEvent when it fails.
 */
public final class NewsfeedStore {
    /** A feed younger than this is not fetched again unless asked or marked stale. */
    private static final long MAX_AGE_MS = 60_000L;

    private final UserSession session;

    public PagingInfo pagingInfo;
    public List<FeedItem> suggestions;
    public List<FeedItem> cachedSuggestions;
    public List<FeedItem> todayItems;
    public List<FeedItem> yesterdayItems;
    public List<FeedItem> chronoLikes;
    public List<FeedItem> chronoFollows;
    public List<RecommendedUser> recommendedUsers;
    public int unseenCount;
    /** An error row shown above the sections while older content stays on screen. */
    public String suggestionsError;
    public String todayError;
    public String yesterdayError;
    public String requestContext;

    /** The last first page fetched, and the one the tab has not taken in yet. */
    public FeedPageResponse cachedResponse;
    public FeedPageResponse pendingResponse;
    public ApiRequest<FeedPageResponse> pendingFeedRequest;
    public boolean fetching;
    public boolean hasError;
    public boolean userInitiated;
    /** Set when something changed the feed (a block, a report): the next request fetches anew. */
    public boolean needsRefresh;
    public boolean notifyOnReport;
    public long lastRefreshTime;
    /** Set when the pager is to be told after the next page is applied (AdFeedCallback). */
    public boolean notifyParent;

    private NewsfeedStore(UserSession session) {
        this.session = session;
    }

    public static synchronized NewsfeedStore getInstance(UserSession session) {
        NewsfeedStore store = (NewsfeedStore) session.components.get(NewsfeedStore.class);
        if (store == null) {
            store = new NewsfeedStore(session);
            session.components.put(NewsfeedStore.class, store);
        }
        return store;
    }

    public static NewsfeedStore forSession(UserSession session) {
        return getInstance(session);
    }

    /** Same as {@link #requestFeed}. */
    public void fetch(boolean force, boolean userInitiated) {
        requestFeed(force, userInitiated);
    }

    /**
     * Fetches the first page, unless one is already on its way or, without force, the feed is
     * recent and nothing marked it stale: then the page held is handed on again, as if loaded.
     */
    public void requestFeed(boolean force, boolean userInitiated) {
        if (this.pendingFeedRequest != null) {
            return;
        }
        boolean fresh = this.cachedResponse != null
                && SystemClock.elapsedRealtime() - this.lastRefreshTime < MAX_AGE_MS;
        if (!force && fresh && !this.needsRefresh && !this.notifyOnReport) {
            EventBus.INSTANCE.post(new FeedLoadedEvent(this.cachedResponse));
            return;
        }
        this.userInitiated = userInitiated;
        this.fetching = true;
        ApiRequest<FeedPageResponse> request = NewsfeedRequests.createFeedRequest(this.session, null, null, userInitiated);
        request.callback = new FetchCallback();
        this.pendingFeedRequest = request;
        AnalyticsPoster.schedule(request, BackgroundExecutors.getExecutor());
    }

    /** A page loaded by the tab's own listener: taken as the store's own fetch would take it. */
    public void applyResponse(FeedPageResponse response) {
        apply(response);
    }

    /** Takes the sections of a first page. */
    void apply(FeedPageResponse response) {
        this.cachedResponse = response;
        this.pendingResponse = response;
        this.pagingInfo = response.pagingInfo;
        this.todayItems = response.newStories;
        this.yesterdayItems = response.oldStories;
        this.suggestions = response.suggestions;
        if (response.suggestions != null) {
            this.cachedSuggestions = response.suggestions;
        }
        this.chronoLikes = response.likeStories;
        this.chronoFollows = response.followStories;
        this.unseenCount = response.unseenCount;
        this.requestContext = response.requestContext;
        this.hasError = false;
        this.todayError = null;
        this.needsRefresh = false;
        this.notifyOnReport = false;
        this.lastRefreshTime = SystemClock.elapsedRealtime();
    }

    private final class FetchCallback extends ApiCallback<FeedPageResponse> {
        @Override
        public void onSuccess(FeedPageResponse response) {
            apply(response);
            EventBus.INSTANCE.post(new FeedLoadedEvent(response));
        }

        @Override
        public void onFail(ApiError<FeedPageResponse> error) {
            String message = error.response != null ? error.response.getErrorMessage()
                    : error.cause != null ? error.cause.getMessage() : null;
            // With stories on screen the error shows as a row above them; otherwise the tab's
            // empty state shows it.
            if (NewsfeedStore.this.todayItems != null && !NewsfeedStore.this.todayItems.isEmpty()) {
                NewsfeedStore.this.todayError = message;
            } else {
                NewsfeedStore.this.hasError = true;
            }
            EventBus.INSTANCE.post(new FeedErrorEvent(message));
        }

        @Override
        public void onFinish() {
            NewsfeedStore.this.pendingFeedRequest = null;
            NewsfeedStore.this.fetching = false;
        }
    }
}
