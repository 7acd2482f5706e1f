/*
 * Drives the user search tab: it turns query changes from the parent tabs fragment into adapter
 * loads or paged network requests, feeds responses and failures back into the adapter, and logs
 * searches, selections and session start. The parent must be a SearchTabsFragment, which supplies
 * the search session, query, pager, follow controller and profile opener. The flags query,
 * hasMoreResults, hasError and resetScroll are shared by updateQuery, onLoadMore, the response
 * callbacks and retry, and responses for any query other than the current one are ignored.
 * onCreate builds the adapter and broadcast manager that onCreateView and onViewCreated use, and
 * onDestroy undoes its registrations.
 */
package com.bririnix.search.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.search.core.cache.paging.LoadMoreCallback;
import com.bririnix.search.core.cache.paging.ScrollPaginationListener;
import com.bririnix.cache.store.CacheManager;
import com.bririnix.cache.store.RequestQueue;
import com.bririnix.search.core.cache.store.SearchRequestListener;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.core.model.SearchResult;
import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.suggestions.SearchSelectionListener;
import com.bririnix.search.tabs.SearchResultsView;
import com.bririnix.search.tabs.SearchTabsFragment;
import com.bririnix.search.ui.hide.dialog.HideItemDialog;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.broadcast.BroadcastManagerFactory;
import com.dalnera.common.broadcast.BroadcastReceiverManager;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.config.Experiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.search.api.UserSearchRequest;
import com.bririnix.search.core.model.UserSearchResponse;

import java.util.ArrayList;
import java.util.List;
import com.dalnera.service.session.UserSessionManager;

public final class UserSearchFragment extends BaseFragment implements SearchRequestListener, LoadMoreCallback, SearchSelectionListener, SearchResultsView, SearchResultsCallbacks {
    public UserSearchAdapter adapter;
    private UserSession userSession;
    private BroadcastReceiverManager broadcastManager;
    private SearchAnalyticsLogger logger;
    private CacheStore<SearchResult> searchCache;
    private RequestQueue<SearchResult, UserSearchResponse> searchPaginator;
    private ListView listView;
    /**
     * Set by showLoading and consumed on the next onResume, so session start is logged once per
     * request.
     */
    private boolean pendingRefresh;
    public String query;
    /**
     * True for a new query so its first page scrolls the list to the top; false for appended pages
     * so scrolling stays put.
     */
    private boolean resetScroll;
    /**
     * Cleared by a failure or a page that is empty or says there are no more; onLoadMore fetches
     * only while it is true.
     */
    private boolean hasMoreResults;
    /**
     * Set on failure and cleared by the next successful response; it switches showStatus to error
     * text and gates retry.
     */
    private boolean hasError;
    private ReelScrollController suggestionController;
    public SearchSession analyticsInfo;
    /**
     * Created once with the fragment so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private final EventListener<UserUpdateEvent> userUpdateListener = new SearchEventListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int key;
        // Profiling markers bracket the method; the key from the opening call is passed to the
        // closing one.
        key = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1959819969);
        super.onCreate(savedInstanceState);
        // The fragment's arguments must carry the user id that selects the session.
        String string = this.getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(string);
        this.analyticsInfo = ((SearchTabsFragment) this.getParentFragment()).searchSession;
        // Broadcast receivers reload or clear the adapter; they are registered in onViewCreated
        // and unregistered in onDestroy.
        this.broadcastManager = new BroadcastManagerFactory(getContext()).newBuilder().addReceiver("BROADCAST_UPDATED_SEARCHES", new UpdateSearchesReceiver(this)).addReceiver("BROADCAST_CLEAR_SEARCHES", new ClearSearchesReceiver(this)).build();
        this.searchCache = CacheManager.getInstance().zeroTypeCache;
        // The same cache instance goes to the adapter and the request queue, and createRequest
        // reads the next page token from it.
        this.adapter = new UserSearchAdapter(getContext(), this.userSession, this, this.searchCache, AccessExperiments.searchShowFollowButton.getValue().booleanValue(), "search_people");
        ((SearchTabsFragment) this.getParentFragment()).followController.listeners.add(this);
        EventBus.instance.register(UserUpdateEvent.class, this.userUpdateListener);
        this.logger = new SearchAnalyticsLogger(this, this.analyticsInfo);
        // The queue gets this fragment for building requests and, on the next line, as the
        // listener for responses and failures.
        this.searchPaginator = new RequestQueue<>(this, this.searchCache, false);
        this.searchPaginator.listener = this;
        this.suggestionController = new ReelScrollController(this.getParentFragment(), this.getParentFragment().getFragmentManager(), this.userSession);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 974565781, key);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int key;
        key = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -679575536);
        View inflate = inflater.inflate(com.bririnix.android.R.layout.layout_search, container, false);
        this.listView = (ListView) inflate.findViewById(android.R.id.list);
        this.listView.setAdapter(this.adapter);
        // The fragment is the scroll pagination listener's load-more callback.
        this.listView.setOnScrollListener(new ScrollPaginationListener(this));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 463517611, key);
        return inflate;
    }

    @Override
    public final void onLoadMore() {
        // A further page is fetched only when more results exist, the last request did not fail,
        // none is pending and the query has at least two characters.
        if (this.hasMoreResults && !this.hasError && !this.searchPaginator.hasPending() && !TextUtils.isEmpty(this.query) && this.query.length() > 1) {
            this.resetScroll = false;
            this.searchPaginator.prefetch(this.query);
            // hasError is false here, so the query argument is unused and the searching text with
            // a spinner is shown.
            showStatus(null, true);
        }
    }

    @Override
    public final void resetPager() {
        ((SearchTabsFragment) this.getParentFragment()).pager.reset();
    }

    @Override
    public final void onRefresh() {
        this.suggestionController.onScrollIdle();
    }

    @Override
    public final ApiRequest<UserSearchResponse> createRequest(String query) {
        // The request carries the query's cached page token and the items already loaded for it.
        CacheEntry<SearchResult> entry = this.searchCache.get(query);
        List<SearchResult> list = entry.items;
        String pageToken = entry.pageToken;
        return UserSearchRequest.create(this.userSession, query, pageToken, list);
    }

    @Override
    public final void showLoading() {
        this.pendingRefresh = true;
    }

    @Override
    public final void onSearchResponse(String query, ActivityFeedResponse response) {
        UserSearchResponse userSearchResponse = (UserSearchResponse) response;
        // Late responses for an earlier query are dropped so they cannot overwrite the current
        // rows.
        if (query.equals(this.query)) {
            if (TextUtils.isEmpty(userSearchResponse.rankToken)) {
                ErrorLogger.report("UserSearchResponse", "Invalid UserSearchResponse format, missing rankToken");
            }
            List<SearchResult> list = userSearchResponse.users;
            this.hasError = false;
            this.adapter.setResults(list, userSearchResponse.rankToken);
            if (this.resetScroll) {
                this.listView.setSelection(0);
            }
            // Paging stops when the server says there is no more or returns an empty page, even if
            // it claims more.
            this.hasMoreResults = userSearchResponse.hasMore && !list.isEmpty();
            // The status row is hidden after results are merged, then the results are logged as
            // server results.
            this.adapter.hideHeader();
            logResults(false);
        }
    }

    @Override
    public final void onStart(String query) {
    }

    @Override
    public final void onFailure(String query, ApiError error) {
        // Failures for an old query are ignored; for the current one, paging stops and error text
        // without a spinner is shown.
        if (query.equals(this.query)) {
            this.hasMoreResults = false;
            this.hasError = true;
            showStatus(this.query, false);
        }
    }

    @Override
    public final void onFinish(String query) {
    }

    /**
     * Chooses error text formatted with query or a plain searching text, each with its own color,
     * and passes show as the spinner flag.
     */
    private void showStatus(CharSequence query, boolean show) {
        int color;
        String string;
        if (this.hasError) {
            color = getResources().getColor(R.color.blue_5);
            string = getResources().getString(com.bririnix.android.R.string.search_for_x, query);
        } else {
            color = getResources().getColor(com.bririnix.android.R.color.grey_5);
            string = getContext().getString(com.bririnix.android.R.string.searching);
        }
        this.adapter.setHeader(string, color, show);
    }

    @Override
    public final void onUserClicked(User user, int position) {
        // The rank is reset before the user is passed on and saved to recent searches.
        user.searchRank = 0;
        String userId = user.pk;
        // Suggested users are logged with the suggestions' rank token, all others with the
        // results' token.
        String rankToken = rankTokenFor(userId);
        logSearch(userId, position, rankToken);
        ((SearchTabsFragment) this.getParentFragment()).profileOpener.openProfile(this.userSession, this.getParentFragment().getFragmentManager(), user, this.query, rankToken, position, this);
        // Saving the user is what adds them to recent searches for later empty-query loads.
        SearchCache.saveUser(user);
    }

    @Override
    public final boolean onUserLongClick(User user) {
        boolean handled = true;
        UserSearchAdapter userSearchAdapter = this.adapter;
        boolean listContainsUser = UserSearchAdapter.listContainsUser(user.pk, userSearchAdapter.suggestedUsers);
        // Long click is handled only for suggested users on the empty-query screen; elsewhere it
        // returns false.
        if (!TextUtils.isEmpty(this.query) || !listContainsUser) {
            handled = false;
        } else {
            // The listener gets listContainsUser, which is always true on this path.
            HideItemDialog.showHideDialog(getContext(), user.userId, user.profilePicUrl, new ConfirmClickListener(this, user, listContainsUser));
        }
        return handled;
    }

    @Override
    public final void onSelected(String key) {
        this.adapter.removeUser(key);
    }

    @Override
    public final void onUserAvatarClicked(User user, int position) {
        logSearch(user.pk, position, rankTokenFor(user.pk));
    }

    @Override
    public final void onReelHeaderClick(Reel reel, GradientSpinner spinner, CircularImageView avatar, int position) {
        List<Reel> reels = new ArrayList<>();
        reels.add(reel);
        // A one-reel list is loaded, with an extras provider that adds the clicked row's position
        // to analytics.
        this.suggestionController.startReelLoad(reel, spinner, avatar, FeedSource.SEARCH_ITEM_HEADER, null, reels, null, new SearchEventExtrasProvider(this, position));
    }

    @Override
    public final void onResume() {
        boolean pendingReopen = false;
        int key = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -719748195);
        super.onResume();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            this.logger.logSessionInitiated(this.query, getActiveRankToken(this), this.adapter.getUsernames());
        }
        // Reattach to a reel viewer that was still waiting when the fragment resumed.
        ReelViewerAnimator forActivity = ReelViewerAnimator.forActivity(getActivity(), this.userSession);
        // The null check comes first, so a missing animator leaves pendingReopen false.
        if (forActivity != null && forActivity.state == ReelViewerState.PENDING_REOPEN) {
            pendingReopen = true;
        }
        if (pendingReopen) {
            forActivity.openWithCallback(forActivity.sourceAvatarRect, forActivity.sourceRect, new NoOpReelViewerCallback(this));
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1427330539, key);
    }

    @Override
    public final void retry() {
        // Retry acts only after a failure: it reopens paging, sends the current query again and
        // resets the parent's pager; hasError stays set until a response arrives.
        if (this.hasError) {
            this.hasMoreResults = true;
            this.searchPaginator.dispatch(this.query);
            ((SearchTabsFragment) this.getParentFragment()).pager.reset();
        }
    }

    @Override
    public final void clearResults() {
        boolean sameSession;
        // Compares object identity; a parent search session other than the one given to the logger
        // is rejected with an exception.
        if (((SearchTabsFragment) this.getParentFragment()).searchSession == this.logger.sessionInfo) {
            sameSession = true;
        } else {
            sameSession = false;
        }
        if (!sameSession) {
            throw new IllegalArgumentException();
        }
        updateQuery(((SearchTabsFragment) this.getParentFragment()).query);
        // updateQuery does nothing when the query is unchanged, so an empty query is reloaded here
        // explicitly.
        if (TextUtils.isEmpty(this.query)) {
            this.adapter.loadForQuery(this.query);
        }
    }

    @Override
    public final String getModuleName() {
        return "search_users";
    }

    /**
     * The suggestions' token while suggested rows are shown, otherwise the results' token.
     */
    public static String getActiveRankToken(UserSearchFragment fragment) {
        return fragment.adapter.showingSuggested ? fragment.adapter.suggestedRankToken : fragment.adapter.recentRankToken;
    }

    private String rankTokenFor(String pk) {
        return UserSearchAdapter.listContainsUser(pk, this.adapter.suggestedUsers) ? this.adapter.suggestedRankToken : this.adapter.recentRankToken;
    }

    @Override
    public final boolean onBackPressed() {
        this.logger.logBackPressed(this.query);
        return false;
    }

    @Override
    public final void updateQuery(String query) {
        // The query must be non-null; the field starts null, so the first call, even with an empty
        // string, always loads.
        if (!query.equals(this.query)) {
            this.query = query;
            BackgroundExecutor.assertThread();
            // Search start time is recorded for the logger before loading, so the logged timing
            // includes local loading.
            this.logger.searchStartTimeMillis = SystemClock.elapsedRealtime();
            this.resetScroll = true;
            this.hasMoreResults = true;
            // When the adapter already has final rows (empty query or a complete cached page) no
            // request is sent and the results are logged as recent.
            if (this.adapter.loadForQuery(this.query)) {
                this.adapter.hideHeader();
                logResults(true);
                return;
            }
            // Otherwise the query is queued for the network and the searching text with a spinner
            // is shown until the response or failure arrives.
            this.searchPaginator.enqueue(query);
            showStatus(query, true);
        }
    }

    private void logSearch(String userId, int position, String rankToken) {
        this.logger.logResultSelected(ResultType.USER, userId, position, this.query, this.adapter.getUsernames(), rankToken);
    }

    private void logResults(boolean isRecentResults) {
        this.logger.logResults(getActiveRankToken(this), this.query, isRecentResults, this.adapter.getUsernames());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.broadcastManager.register();
    }

    @Override
    public final void onDestroy() {
        int key = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1517794296);
        RequestQueue<SearchResult, UserSearchResponse> requestQueue = this.searchPaginator;
        // Pending handler messages are dropped and the fragment is detached as the queue's
        // listener before the other registrations are undone.
        requestQueue.handler.removeCallbacksAndMessages(null);
        requestQueue.listener = null;
        // The broadcast, follow-listener and event-bus registrations from onCreate and
        // onViewCreated are undone before the superclass runs.
        this.broadcastManager.unregister();
        ((SearchTabsFragment) this.getParentFragment()).followController.listeners.remove(this);
        EventBus.instance.unregister(UserUpdateEvent.class, this.userUpdateListener);
        super.onDestroy();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -505486599, key);
    }
}
