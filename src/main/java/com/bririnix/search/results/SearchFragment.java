/*
 * Runs the Top tab of search, which shows users, hashtags and places in one list. updateQuery
 * resets paging state and the adapter, lets the adapter fill local rows, and enqueues a server
 * request on requestQueue only when those rows are not final. createRequest builds each page's
 * call from the cached entry for the query. Answers and failures come back through
 * onSearchResponse and onFailure, which ignore every query but the one shown. Scrolling leads to
 * onLoadMore for further pages, and a row click logs the selection, opens the result and records
 * it as a recent search, while listeners added in onCreate are removed in onDestroy.
 */
package com.bririnix.search.results;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.CacheManager;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.cache.store.RequestQueue;
import com.bririnix.nearby.places.PlaceActionListener;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.bririnix.search.core.cache.paging.LoadMoreCallback;
import com.bririnix.search.core.cache.paging.ScrollPaginationListener;
import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.core.cache.store.SearchRequestListener;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.results.model.SearchItem;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.suggestions.SearchSelectionListener;
import com.bririnix.search.tabs.SearchResultsView;
import com.bririnix.search.tabs.SearchTabsFragment;
import com.bririnix.search.ui.hide.dialog.HideItemDialog;
import com.bririnix.searchcore.list.SearchListDelegate;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.broadcast.BroadcastManagerFactory;
import com.dalnera.common.broadcast.BroadcastReceiverManager;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Place;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.ListViewDelegate;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The Top (blended) tab of search: users, hashtags and places in one list. An empty query shows
 * suggestions and recent picks; a query shows local matches at once and asks the server
 * (fbsearch/topsearch/) when they are not final.
 */
public class SearchFragment extends BaseFragment implements SearchRequestListener<SearchEntry, SearchResultsResponse>, LoadMoreCallback, SearchResultsView, SearchSelectionListener, SearchListDelegate, PlaceActionListener, HashtagRowAdapter.Listener, ListViewDelegate {
    public SearchResultsAdapter adapter;
    public String query;
    public SearchSession searchSession;
    private UserSession userSession;
    private BroadcastReceiverManager broadcastManager;
    private SearchAnalyticsLogger logger;
    private RequestQueue<SearchEntry, SearchResultsResponse> requestQueue;
    /** The blended results by query; the Places tab's cache holds places only. */
    private final CacheStore<SearchEntry> resultsCache = new InMemoryCacheStore<>();
    private ReelScrollController reelController;
    private ListView listView;
    private String rankToken;
    private boolean pendingRefresh;
    /**
     * True for a new query, so its first page scrolls the list to the top; set false for further
     * pages so the list stays where it is.
     */
    private boolean resetScroll;
    /**
     * Whether another page may be requested; onLoadMore checks it together with hasError.
     */
    private boolean hasMoreResults;
    private boolean hasError;
    /**
     * Registered with the event bus in onCreate and unregistered in onDestroy.
     */
    private final SearchRefreshListener userUpdateListener = new SearchRefreshListener(this);

    /** The search screen this tab sits in. */
    public static SearchTabsFragment getController(SearchFragment fragment) {
        return (SearchTabsFragment) fragment.getParentFragment();
    }

    /** The id a user result is logged under: its pk. */
    public static String resolveEntityId(SearchFragment fragment, User user) {
        // The fragment argument is not read; only the user's pk is used.
        return user.pk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        SearchTabsFragment controller = getController(this);
        // The tab takes the parent screen's search session, so analytics from every tab belong to
        // one session.
        this.searchSession = controller.searchSession;
        // Receivers for the updated and cleared recent-search broadcasts; onViewCreated registers
        // them.
        this.broadcastManager = new BroadcastManagerFactory(getContext()).newBuilder().addReceiver("BROADCAST_UPDATED_SEARCHES", new SearchQueryListener(this)).addReceiver("BROADCAST_CLEAR_SEARCHES", new SearchClearListener(this)).build();
        this.adapter = new SearchResultsAdapter(getContext(), this.userSession, this, this.resultsCache);
        // Joins the parent's history manager as selection, change and dismiss listener; onDestroy
        // removes it from the same three lists.
        controller.historyManager.selectionListeners.add(this);
        controller.historyManager.changeListeners.add(this);
        controller.historyManager.dismissListeners.add(this);
        EventBus.instance.register(UserUpdateEvent.class, this.userUpdateListener);
        this.logger = new SearchAnalyticsLogger(this, this.searchSession);
        // The queue loads through this fragment's loader manager and is handed resultsCache, the
        // same store the adapter was given.
        this.requestQueue = new RequestQueue<>(new LoaderHelper(getContext(), getLoaderManager()), this.resultsCache, false);
        // This fragment, as the queue's SearchRequestListener, receives its callbacks.
        this.requestQueue.listener = this;
        this.reelController = new ReelScrollController(getParentFragment(), getParentFragment().getFragmentManager(), this.userSession);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.bririnix.android.R.layout.layout_search, container, false);
        this.listView = (ListView) view.findViewById(android.R.id.list);
        this.listView.setAdapter(this.adapter);
        // The scroll listener is given this fragment as its LoadMoreCallback, which leads to
        // onLoadMore.
        this.listView.setOnScrollListener(new ScrollPaginationListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.broadcastManager.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One showLoading since the last resume gives one session-start log with the current
        // query, rank token and shown ids.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            this.logger.logSessionInitiated(this.query, this.rankToken, entityIds());
        }
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(getActivity(), this.userSession);
        // A reel viewer waiting to reopen is opened again from the avatar and source rectangles it
        // stored.
        if (animator != null && animator.state == ReelViewerState.PENDING_REOPEN) {
            animator.openWithCallback(animator.sourceAvatarRect, animator.sourceRect, new SearchEmptyCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // Queued messages are dropped and the listener cleared first, so no late answer reaches
        // this fragment after it is destroyed.
        this.requestQueue.handler.removeCallbacksAndMessages(null);
        this.requestQueue.listener = null;
        this.broadcastManager.unregister();
        SearchTabsFragment controller = getController(this);
        controller.historyManager.selectionListeners.remove(this);
        controller.historyManager.changeListeners.remove(this);
        controller.historyManager.dismissListeners.remove(this);
        EventBus.instance.unregister(UserUpdateEvent.class, this.userUpdateListener);
        super.onDestroy();
    }

    @Override
    public String getModuleName() {
        return "search_top";
    }

    public boolean onBackPressed() {
        this.logger.logBackPressed(this.query);
        // Back is only logged; false leaves the press to the default handling.
        return false;
    }

    @Override
    public void showLoading() {
        this.pendingRefresh = true;
    }

    @Override
    public void clearResults() {
        // If the parent's query is already shown, updateQuery does nothing; only an empty query is
        // searched again, so suggestions and recent picks are current.
        updateQuery(getController(this).query);
        if (TextUtils.isEmpty(this.query)) {
            this.adapter.search(this.query);
        }
    }

    @Override
    public void updateQuery(String query) {
        // query must not be null; an unchanged query keeps its rows and paging state.
        if (query.equals(this.query)) {
            return;
        }
        this.query = query;
        this.logger.searchStartTimeMillis = SystemClock.elapsedRealtime();
        this.resetScroll = true;
        this.hasMoreResults = true;
        this.hasError = false;
        // Paging state, error state and the adapter are reset before the local search, so rows of
        // the previous query never mix with the new ones.
        this.adapter.reset();
        // Local rows that are final need no request.
        if (this.adapter.search(query)) {
            // true marks locally served results; server answers are logged with false.
            this.logger.logResults(this.rankToken, this.query, true, entityIds());
            return;
        }
        this.requestQueue.enqueue(query);
    }

    // Paging.

    @Override
    public void onLoadMore() {
        // Example: no page is requested for the empty query, after a failure, while a request is
        // pending, or after a page that had no more results.
        if (this.hasMoreResults && !this.hasError && !this.requestQueue.hasPending() && !TextUtils.isEmpty(this.query)) {
            // Further pages are appended without jumping back to the top.
            this.resetScroll = false;
            this.requestQueue.prefetch(this.query);
        }
    }

    @Override
    public void resetPager() {
        // The pager reset clears the search field's focus and hides the keyboard.
        getController(this).pager.reset();
    }

    @Override
    public void onRefresh() {
        this.reelController.onScrollIdle();
    }

    @Override
    public ApiRequest<SearchResultsResponse> createRequest(String query) {
        // The cached entry for the query must exist, since its fields are read without a null
        // check.
        CacheEntry<SearchEntry> entry = this.resultsCache.get(query);
        ApiRequest<SearchResultsResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "fbsearch/topsearch/";
        request.params.add("context", "blended");
        request.params.add("query", query);
        // A page token stored for the query is sent as rank_token, so later pages keep the same
        // ranking.
        if (entry.pageToken != null) {
            request.params.add("rank_token", entry.pageToken);
        }
        // A stored cursor is sent as max_id, so the server continues after the page already shown.
        if (entry.cursor != null) {
            request.params.add("max_id", entry.cursor);
        }
        request.responseHandler = new JsonResponseHandler<>(SearchResultsParser.class);
        return request;
    }

    @Override
    public void onSearchResponse(String query, ActivityFeedResponse response) {
        SearchResultsResponse results = (SearchResultsResponse) response;
        // An answer for a query that is no longer shown is dropped.
        if (!query.equals(this.query)) {
            return;
        }
        // A null result list is treated as empty.
        List<SearchEntry> entries = results.getResults() != null ? results.getResults() : new ArrayList<SearchEntry>();
        this.hasError = false;
        this.rankToken = results.rankToken;
        // Example: hasMore true with zero entries gives false, so an empty page cannot set off
        // endless page requests.
        this.hasMoreResults = results.hasMore && !entries.isEmpty();
        // The typed tabs read what this tab found as partial results for the same query.
        List<SearchItem> items = new ArrayList<>();
        for (SearchEntry entry : entries) {
            items.add(new SearchItem(entry));
        }
        CacheManager.getInstance().sharedStore.putAll(query, items);
        this.adapter.setEntities(entries, query);
        // Only the first page of a query scrolls to the top; listView is null while no view
        // exists.
        if (this.resetScroll && this.listView != null) {
            this.listView.setSelection(0);
        }
        this.logger.logResults(this.rankToken, this.query, false, entityIds());
    }

    @Override
    public void onStart(String query) {
    }

    @Override
    public void onFailure(String query, ApiError error) {
        if (query.equals(this.query)) {
            // Paging stops and the error is kept until retry; the adapter's sections are rebuilt
            // with showExtras on.
            this.hasMoreResults = false;
            this.hasError = true;
            this.adapter.showExtras = true;
            SearchResultsAdapter.rebuildSections(this.adapter);
        }
    }

    @Override
    public void onFinish(String query) {
    }

    @Override
    public void retry() {
        // Acts only after a failure; the shown query is sent again through dispatch on a reset
        // adapter, and the keyboard is put away.
        if (this.hasError) {
            this.hasError = false;
            this.hasMoreResults = true;
            this.adapter.reset();
            this.requestQueue.dispatch(this.query);
            getController(this).pager.reset();
        }
    }

    // Rows.

    @Override
    public void onSelected(String itemId) {
        // An item chosen through the history manager is removed from the shown rows.
        this.adapter.removeEntity(itemId);
    }

    @Override
    public void onUserClicked(User user, int position) {
        // Logged before the profile opens, so positions and ids match the tapped list; the user is
        // then saved as a recent search.
        logSelection(ResultType.USER, user.pk, position);
        getController(this).profileOpener.openProfile(this.userSession, getParentFragment().getFragmentManager(), user, this.query, this.rankToken, position, this);
        SearchCache.saveUser(user);
    }

    @Override
    public boolean onUserLongClick(User user) {
        // Only empty-query rows that the adapter holds can be hidden; false leaves the long press
        // unhandled.
        if (!canHide(user.pk)) {
            return false;
        }
        HideItemDialog.showHideDialog(getContext(), user.username, user.profilePicUrl, new SearchUserClickListener(this, user, true));
        return true;
    }

    @Override
    public void onUserAvatarClicked(User user, int position) {
        // An avatar tap is only logged here.
        logSelection(ResultType.USER, user.pk, position);
    }

    @Override
    public void onReelHeaderClick(Reel reel, GradientSpinner spinner, CircularImageView avatar, int position) {
        // The reel controller is given a list holding only this reel.
        List<Reel> reels = new ArrayList<>();
        reels.add(reel);
        this.reelController.startReelLoad(reel, spinner, avatar, FeedSource.SEARCH_ITEM_HEADER, null, reels, null, new SearchAnalyticsListener(this, reel, position));
    }

    @Override
    public void onHashtagClick(Hashtag hashtag, int position) {
        logSelection(ResultType.HASHTAG, hashtag.name, position);
        getController(this).profileOpener.startHashtagSearch(getParentFragment().getFragmentManager(), hashtag, this.query, this.rankToken, position, this);
        HashtagCacheHolder.INSTANCE.addRecentHashtag(hashtag);
    }

    @Override
    public boolean onHashtagLongClick(Hashtag hashtag) {
        if (!canHide(hashtag.name)) {
            return false;
        }
        HideItemDialog.showHideDialog(getContext(), hashtag.name, hashtag.profilePicUrl, new SearchHashtagRemoveListener(this, hashtag, true));
        return true;
    }

    @Override
    public void onItemClick(Place place, int position) {
        // Places are logged and checked by their location id; their hide dialog shows the location
        // name with no image.
        logSelection(ResultType.PLACE, place.location.id, position);
        getController(this).profileOpener.startLocationSearch(getParentFragment().getFragmentManager(), place, this.query, this.rankToken, position, false, this);
        PlaceCacheHolder.INSTANCE.addRecentPlace(place);
    }

    @Override
    public boolean onItemLongClick(Place place) {
        if (!canHide(place.location.id)) {
            return false;
        }
        HideItemDialog.showHideDialog(getContext(), place.location.name, null, new SearchEntityRemoveListener(this, place, true));
        return true;
    }

    /** Only suggestions and recent picks shown for an empty query can be hidden. */
    private boolean canHide(String id) {
        // With the query "ab" this is false, even for a row the adapter holds.
        return TextUtils.isEmpty(this.query) && this.adapter.containsEntity(id);
    }

    private void logSelection(ResultType type, String id, int position) {
        this.logger.logResultSelected(type, id, position, this.query, entityIds(), this.rankToken);
    }

    private List<String> entityIds() {
        // Ids of the rows as shown, in display order, from an adapter snapshot built with null.
        return this.adapter.buildSnapshot(null).entityIds;
    }
}
