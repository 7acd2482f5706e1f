/*
 * Runs the Places tab of search. onCreate builds a PlaceSearchController, which is the list
 * adapter, and a RequestQueue over the shared type-two search cache; this fragment is both the
 * queue's listener and its request builder. updateQuery first asks the controller for a local
 * answer and queues a server request only when that answer is not final. createRequest builds the
 * fbsearch/places/ GET, and onSearchResponse or onFailure then update the paging flags. A reply
 * for any query other than queryText is dropped, so a stale response cannot replace the current
 * list.
 */
package com.bririnix.nearby.places;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.CacheManager;
import com.bririnix.cache.store.RequestQueue;
import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.core.cache.paging.LoadMoreCallback;
import com.bririnix.search.core.cache.paging.ScrollPaginationListener;
import com.bririnix.search.core.cache.store.SearchRequestListener;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.tabs.SearchResultsView;
import com.bririnix.search.tabs.SearchTabsFragment;
import com.bririnix.search.ui.hide.dialog.HideItemDialog;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.venue.Place;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.ListViewDelegate;

/**
 * The Places tab of search. An empty query lists the recent places under a "places near you" row
 * (or a row asking for location); a query lists local matches at once and asks the server
 * (fbsearch/places/, near the search screen's last location when it has one) when they are not
 * final. PlaceSearchController builds the rows.
 */
public final class NearbyPlacesFragment extends BaseFragment implements SearchRequestListener<SearchEntry, PlaceSearchResponse>, LoadMoreCallback, SearchResultsView, PlaceActionListener, ListViewDelegate {
    public SearchSession searchSession;
    public PlaceSearchController controller;
    public String queryText;
    private UserSession userSession;
    private SearchAnalyticsLogger logger;
    private CacheStore<SearchEntry> searchCache;
    private RequestQueue<SearchEntry, PlaceSearchResponse> requestQueue;
    private ListView listView;
    /**
     * Set by showLoading; the next onResume logs a session start and clears it.
     */
    private boolean pendingRefresh;
    /**
     * True after a new query, so its first page scrolls the list to the top. Load-more pages set
     * it false, which keeps the scroll position while results are appended.
     */
    private boolean resetScroll;
    /**
     * This flag and hasError gate onLoadMore. Paging stops after a last or empty page, or after a
     * failure, until a new query or retry sets them back.
     */
    private boolean hasMoreResults;
    private boolean hasError;

    /** The search screen this tab sits in. */
    private SearchTabsFragment getController() {
        return (SearchTabsFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold AuthHelper.USER_ID, because the session is looked up by that id.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        // The parent fragment must be a SearchTabsFragment, since getController casts to it. Its
        // search session is shared with this tab.
        this.searchSession = getController().searchSession;
        this.searchCache = CacheManager.getInstance().typeTwoCache;
        this.controller = new PlaceSearchController(getContext(), this, this.searchCache);
        this.logger = new SearchAnalyticsLogger(this, this.searchSession);
        // The queue shares the search cache, so createRequest can read the cursor and page token
        // of earlier pages from the same entry.
        this.requestQueue = new RequestQueue<>(new LoaderHelper(getContext(), getLoaderManager()), this.searchCache, false);
        this.requestQueue.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.bririnix.android.R.layout.layout_search, container, false);
        this.listView = (ListView) view.findViewById(android.R.id.list);
        this.listView.setAdapter(this.controller);
        this.listView.setOnScrollListener(new ScrollPaginationListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            this.logger.logSessionInitiated(this.queryText, this.controller.rankToken, this.controller.getPlaceIds());
        }
        // The location row may have sent the user to the settings: look again.
        if (TextUtils.isEmpty(this.queryText)) {
            this.controller.search(this.queryText);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping every queued message and then the listener keeps responses from reaching the
        // fragment after it is destroyed.
        this.requestQueue.handler.removeCallbacksAndMessages(null);
        this.requestQueue.listener = null;
        super.onDestroy();
    }

    @Override
    public String getModuleName() {
        return "search_places";
    }

    public boolean onBackPressed() {
        this.logger.logBackPressed(this.queryText);
        return true;
    }

    @Override
    public void showLoading() {
        this.pendingRefresh = true;
    }

    @Override
    public void clearResults() {
        updateQuery(getController().query);
        if (TextUtils.isEmpty(this.queryText)) {
            this.controller.search(this.queryText);
        }
    }

    @Override
    public void updateQuery(String query) {
        // The query must not be null. Repeating the current text returns here without resetting
        // paging or sending a request.
        if (query.equals(this.queryText)) {
            return;
        }
        this.queryText = query;
        this.resetScroll = true;
        this.hasMoreResults = true;
        this.hasError = false;
        // When the controller's local results are final, the pending row is cleared and the
        // results are logged at once, with no server call.
        if (this.controller.search(query)) {
            this.controller.resetPending();
            this.logger.logResults(this.controller.rankToken, query, true, this.controller.getPlaceIds());
            return;
        }
        // Otherwise the query goes to the server, and the pending row stays until a response or
        // failure clears it.
        this.requestQueue.enqueue(query);
        setPending(true);
    }

    private void setPending(boolean pending) {
        this.controller.refreshPending = pending;
        // Refreshes the rows so the pending row appears or disappears right away.
        PlaceSearchController.refreshRows(this.controller);
    }

    // Paging.

    @Override
    public void onLoadMore() {
        // Load-more runs only for a non-empty query with no request in flight. An empty query
        // lists recent places, which do not page.
        if (this.hasMoreResults && !this.hasError && !this.requestQueue.hasPending() && !TextUtils.isEmpty(this.queryText)) {
            this.resetScroll = false;
            this.requestQueue.prefetch(this.queryText);
            setPending(true);
        }
    }

    @Override
    public void resetPager() {
        getController().pager.reset();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public ApiRequest<PlaceSearchResponse> createRequest(String query) {
        // The cache entry supplies the cursor as rank_token and the page token as max_id. A first
        // page without them sends just the query and the location.
        CacheEntry<SearchEntry> entry = this.searchCache.get(query);
        ApiRequest<PlaceSearchResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "fbsearch/places/";
        request.params.add("query", query);
        // lat and lng are sent only when the search screen has a last location.
        Location location = getController().lastLocation;
        if (location != null) {
            request.params.add("lat", String.valueOf(location.getLatitude()));
            request.params.add("lng", String.valueOf(location.getLongitude()));
        }
        if (entry.cursor != null) {
            request.params.add("rank_token", entry.cursor);
        }
        if (entry.pageToken != null) {
            request.params.add("max_id", entry.pageToken);
        }
        request.responseHandler = new JsonResponseHandler<>(PlaceSearchResponse.class);
        return request;
    }

    @Override
    public void onSearchResponse(String query, ActivityFeedResponse response) {
        PlaceSearchResponse page = (PlaceSearchResponse) response;
        if (!query.equals(this.queryText)) {
            return;
        }
        this.hasError = false;
        // For example, hasMore with 20 places keeps paging, while hasMore with an empty list stops
        // it. This keeps an empty page from triggering load-more again and again.
        this.hasMoreResults = page.hasMore && page.places != null && !page.places.isEmpty();
        this.controller.refreshPending = false;
        // A page without a places list only clears the pending row and leaves the shown rows as
        // they are.
        if (page.places != null) {
            this.controller.setResults(page.places, page.rankToken);
        } else {
            this.controller.resetPending();
        }
        if (this.resetScroll && this.listView != null) {
            this.listView.setSelection(0);
        }
        this.logger.logResults(this.controller.rankToken, query, false, this.controller.getPlaceIds());
    }

    @Override
    public void onStart(String query) {
    }

    @Override
    public void onFailure(String query, ApiError error) {
        // A failure for the current query stops paging and marks the error. Only retry or a new
        // query clears that state.
        if (query.equals(this.queryText)) {
            this.hasMoreResults = false;
            this.hasError = true;
            this.controller.resetPending();
        }
    }

    @Override
    public void onFinish(String query) {
    }

    /** Fetches the current query again after a failed load. */
    @Override
    public void retry() {
        if (this.hasError) {
            this.hasError = false;
            this.hasMoreResults = true;
            // Sends the current query again through the queue; the pending row shows until the
            // reply.
            this.requestQueue.dispatch(this.queryText);
            setPending(true);
        }
    }

    // Rows.

    @Override
    public void onItemClick(Place place, int position) {
        // The selection is logged before the place screen opens, and the place then joins the
        // recent places.
        this.logger.logResultSelected(ResultType.PLACE, place.location.id, position, this.queryText, this.controller.getPlaceIds(), this.controller.rankToken);
        getController().profileOpener.startLocationSearch(getParentFragment().getFragmentManager(), place, this.queryText, this.controller.rankToken, position, false, this);
        PlaceCacheHolder.INSTANCE.addRecentPlace(place);
    }

    /** Only the recent places that an empty query lists can be hidden. */
    @Override
    public boolean onItemLongClick(final Place place) {
        // With a query typed, returning false leaves the long press unhandled.
        if (!TextUtils.isEmpty(this.queryText)) {
            return false;
        }
        HideItemDialog.showHideDialog(getContext(), place.location.name, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlaceCacheHolder.INSTANCE.removeRecentPlace(place);
                // Running the empty query again rebuilds the recent list without the hidden place.
                controller.search(queryText);
            }
        });
        return true;
    }
}
