/*
 * Runs the Tags tab of search for one query at a time. updateQuery stores the query in rowStates
 * and lets the suggestions controller fill the local rows. Only when those rows are not final does
 * it call load, which schedules a tags request through the loader manager. SearchCallback stores
 * each answer in resultCache under its own query, but changes the rows, rankToken and the loading
 * row only while that query is still the one shown. A failed request leaves its query in
 * failedQuery, and retry, which onResume also runs, sends it again only if it is still shown.
 */
package com.bririnix.search.main.hashtags;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.search.HashtagSearchRequests;
import com.bririnix.search.HashtagSearchResponse;
import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.core.model.HashtagItem;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.tabs.SearchResultsView;
import com.bririnix.search.tabs.SearchTabsFragment;
import com.bririnix.search.ui.suggestions.HashtagSuggestionsController;
import com.bririnix.search.ui.suggestions.HashtagSuggestionsHost;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.broadcast.BroadcastReceiverManager;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags tab of search: local rows (tags typed in the query, known tags by prefix, cached pages) at
 * once, then the server's tags/search/ results for the query.
 */
public final class HashtagSearchFragment extends HashtagSuggestionsHost implements SearchResultsView {
    /** How many tags one search asks for. */
    private static final int PAGE_SIZE = 50;

    private UserSession userSession;
    private SearchAnalyticsLogger logger;
    private BroadcastReceiverManager broadcastManager;
    /**
     * Answers stored by query; onCreate hands this same store to the suggestions controller.
     */
    private final CacheStore<HashtagItem> resultCache = new InMemoryCacheStore<>();
    private ListView listView;
    /** Set by showLoading; the next onResume logs a session start. */
    private boolean pendingRefresh;
    /**
     * Rank token of the last server answer for the shown query, passed with each results log and
     * when a tag is opened.
     */
    private String rankToken;
    /** The query whose last request failed, to send again on retry. */
    private String failedQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account comes from the fragment arguments, and the logger shares the parent screen's
        // search session, so every tab logs under one session.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.logger = new SearchAnalyticsLogger(this, ((SearchTabsFragment) getParentFragment()).searchSession);
        this.rowListener = new HashtagSuggestionsController(getContext(), this, this.resultCache);
        this.broadcastManager = createRefreshReceiver();
        // rowStates holds the shown query; null here means the first updateQuery never equals it,
        // so even an empty first query is searched.
        this.rowStates = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search, container, false);
        this.listView = (ListView) view.findViewById(android.R.id.list);
        // The suggestions controller is also the list's adapter, so its rows are what the list
        // shows.
        this.listView.setAdapter(this.rowListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so refresh broadcasts arrive
        // only while the list exists.
        this.broadcastManager.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            // The flag is cleared before logging, so one showLoading gives one session-start log.
            this.pendingRefresh = false;
            this.logger.logSessionInitiated(this.rowStates, this.rankToken, this.rowListener.getItemKeys());
        }
        // A load that failed while away is tried again.
        retry();
    }

    @Override
    public void onDestroyView() {
        this.broadcastManager.unregister();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        this.pendingRefresh = true;
    }

    @Override
    public void clearResults() {
        // If the parent's query equals the shown one, updateQuery returns at once, so a shown
        // non-empty query is left as it is.
        updateQuery(((SearchTabsFragment) getParentFragment()).query);
        // An unchanged empty query is shown again, so the recent tags are fresh.
        if (TextUtils.isEmpty(this.rowStates)) {
            this.rowListener.search(this.rowStates);
        }
    }

    @Override
    public void updateQuery(String query) {
        // query must not be null. A repeat is ignored: typing "cat" again while "cat" is shown
        // sends nothing.
        if (query.equals(this.rowStates)) {
            return;
        }
        this.rowStates = query;
        // The start time is set before the local search, so both the local and the server result
        // logs measure from here.
        this.logger.searchStartTimeMillis = SystemClock.elapsedRealtime();
        // Rows that are final need no request.
        if (this.rowListener.search(query)) {
            // true marks results served locally; SearchCallback logs server results with false.
            this.logger.logResults(this.rankToken, query, true, this.rowListener.getItemKeys());
            return;
        }
        load(query);
    }

    /** Asks the server for the query's tags, with the loading row shown until the answer. */
    private void load(String query) {
        // Cleared first, so the failure of an earlier request is not retried once a new request
        // starts.
        this.failedQuery = null;
        this.rowListener.loading = true;
        HashtagSuggestionsController.refresh(this.rowListener);
        ApiRequest<HashtagSearchResponse> request = HashtagSearchRequests.create(this.userSession, query, null, PAGE_SIZE);
        request.callback = new SearchCallback(query);
        LoaderHelper.schedule(getContext(), getLoaderManager(), request);
    }

    @Override
    public void retry() {
        // Example: a failure for "cat" after the user typed "cats" leaves failedQuery as "cat",
        // which no longer matches, so nothing is sent.
        if (this.failedQuery != null && this.failedQuery.equals(this.rowStates)) {
            load(this.failedQuery);
        }
    }

    @Override
    public void onHashtagClick(Hashtag hashtag, int position) {
        // Logged before the tag opens, so positions and keys still match the list that was tapped.
        this.logger.logResultSelected(ResultType.HASHTAG, hashtag.name, position, this.rowStates, this.rowListener.getItemKeys(), this.rankToken);
        ((SearchTabsFragment) getParentFragment()).profileOpener.startHashtagSearch(getParentFragment().getFragmentManager(), hashtag, this.rowStates, this.rankToken, position, this);
        // The tag is also kept as a recent search, which the empty query lists.
        HashtagCacheHolder.INSTANCE.addRecentHashtag(hashtag);
    }

    @Override
    public boolean onHashtagLongClick(Hashtag hashtag) {
        // Only a recent tag, shown for the empty query, can be removed.
        if (!TextUtils.isEmpty(this.rowStates)) {
            return false;
        }
        HashtagCacheHolder.INSTANCE.remove(hashtag);
        // The empty-query rows are built again, so the removed tag disappears at once.
        this.rowListener.search(this.rowStates);
        return true;
    }

    @Override
    public String getModuleName() {
        return "search_tags";
    }

    /** Takes the server's tags for one query; answers for a query no longer shown are stored only. */
    private final class SearchCallback extends ApiCallback<HashtagSearchResponse> {
        private final String query;

        SearchCallback(String query) {
            this.query = query;
        }

        @Override
        public void onSuccess(HashtagSearchResponse response) {
            List<HashtagItem> items = new ArrayList<>(response.hashtags.size());
            for (Hashtag hashtag : response.hashtags) {
                items.add(new HashtagItem(hashtag));
            }
            // Stored as complete under the request's own query even when the user has moved on, so
            // the answer is kept.
            resultCache.put(this.query, new CacheEntry<>(CacheStatus.COMPLETE, items, response.rankToken, null, null));
            // Only the query still shown updates rankToken, the rows and the log; an older answer
            // must not overwrite newer rows.
            if (this.query.equals(rowStates)) {
                rankToken = response.rankToken;
                rowListener.onResultsLoaded(items, response.rankToken);
                logger.logResults(rankToken, this.query, false, rowListener.getItemKeys());
            }
        }

        @Override
        public void onFail(ApiError<HashtagSearchResponse> error) {
            // Set for any query; a late failure of an old query is harmless because retry compares
            // it with the shown query.
            failedQuery = this.query;
        }

        @Override
        public void onFinish() {
            // The loading row is left alone for a stale query, because a request for the newer
            // query may still be running.
            if (this.query.equals(rowStates)) {
                rowListener.hideLoading();
            }
        }
    }
}
