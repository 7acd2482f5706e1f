/*
 * Builds the sectioned list rows for the user search tab from two lists: suggested users, and a
 * second list holding recent searches when the query is empty and matches or server results when
 * it is not. loadForQuery refills the lists for a query and consults the results cache, setResults
 * merges a server page, and each method that changes what is shown ends in refresh. refresh clears
 * and rebuilds the rows from the lists and the status row state. The owning fragment reads
 * showingSuggested, both rank tokens and suggestedUsers directly, and uses loadForQuery's result
 * to decide whether a network request is still needed.
 */
package com.bririnix.search.ui;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.search.autocomplete.AutocompleteUsers;
import com.bririnix.search.autocomplete.ResultLimiter;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.common.model.ResultMapper;
import com.bririnix.search.core.model.SearchResult;
import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.core.rows.SearchRowBinder;
import com.bririnix.search.section.SearchSectionAdapter;
import com.bririnix.search.suggestions.SuggestionManager;
import com.bririnix.search.api.SearchTabType;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.ui.rows.StatusRowBinder;
import com.dalnera.ui.rows.StatusRowModel;
import com.dalnera.ui.rows.StatusRowState;
import com.dalnera.user.store.UserStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UserSearchAdapter extends SectionedAdapter {
    /**
     * Results cache keyed by query; loadForQuery reads an entry's status to tell finished server
     * results from a page still pending.
     */
    private final CacheStore<SearchResult> resultsProvider;

    /**
     * True when the last loaded query was empty; it decides which rank token is active and whether
     * suggested rows appear.
     */
    boolean showingSuggested;
    /**
     * One row state per user pk, kept across rebuilds so a user's row reuses the same state object
     * while only its position is rewritten.
     */
    private final Map<String, PlaceRowState> itemPositions = new HashMap<>();
    /**
     * Text, color and spinner flag of the status row that refresh appends after the results.
     */
    private final StatusRowModel headerState = new StatusRowModel();
    private final StatusRowState sectionState = new StatusRowState();
    /**
     * Client-side match lists keyed by query; the first load of a query fills its entry and later
     * loads of that query reuse it.
     */
    private final CacheStore<SearchResult> sectionCache = new InMemoryCacheStore<>();

    private final SearchSectionAdapter headerView;
    private final NoResultsAdapter emptyView;
    private final SearchRowBinder rowBinder;
    private final StatusRowBinder footerBinder;

    private final Context context;
    private final UserSession userSession;
    private final UserStore userStore;
    /**
     * Whether refresh appends the status row; setHeader turns it on, hideHeader off.
     */
    private boolean showHeader;

    /**
     * True once the rows for the current query are final: after an empty-query load, a complete
     * cached page or setResults. While false, an empty result list shows no empty-state row.
     */
    private boolean searchDone;

    final List<SearchResult> suggestedUsers = new ArrayList();
    private final List<SearchResult> recentUsers = new ArrayList();

    /**
     * Analytics rank tokens, empty until suggestions or a server page supply one; a load that
     * finds no suggestions keeps the previous suggested token.
     */
    String suggestedRankToken = "";
    String recentRankToken = "";

    public UserSearchAdapter(Context context, UserSession userSession, SearchResultsCallbacks callback, CacheStore<SearchResult> provider, boolean showFollowButton, String trackName) {
        this.context = context;
        this.userSession = userSession;
        this.userStore = UserStore.getInstance(userSession);
        resultsProvider = provider;
        emptyView = new NoResultsAdapter(this.context);
        headerView = new SearchSectionAdapter(this.context);
        rowBinder = new SearchRowBinder(this.context, userSession, callback, showFollowButton, trackName, true);
        footerBinder = new StatusRowBinder(this.context, callback);
        // Registers the binders that refresh later pairs with models: empty-state text, section
        // titles, user rows and the status row.
        init(emptyView, headerView, rowBinder, footerBinder);
    }

    public final void hideHeader() {
        showHeader = false;
        refresh(this);
    }

    /**
     * Collects user pk values in display order, suggested users only while they are shown, then
     * the second list; the fragment passes this to analytics.
     */
    public final List<String> getUsernames() {
        List<String> list = new ArrayList();
        if (showingSuggested) {
            for (final SearchResult result : suggestedUsers) {
                list.add(result.user.pk);
            }
        }
        for (final SearchResult searchResult : recentUsers) {
            list.add(searchResult.user.pk);
        }
        return list;
    }

    /**
     * Rebuilds every row from the lists. Empty query: a suggested title and rows, a recent title
     * only when both lists are non-empty, then the recent rows. With 3 suggested and 2 recent
     * users, the rows are title, 3 users, title, 2 users. With no suggestions, recent rows appear
     * untitled from position 0.
     */
    public static void refresh(UserSearchAdapter adapter) {
        int next = 0;
        adapter.resetItems();
        if (adapter.showingSuggested) {
            if (!adapter.suggestedUsers.isEmpty()) {
                adapter.addModel(adapter.context.getString(R.string.search_suggested), adapter.headerView);
                adapter.bindRows(adapter.suggestedUsers, 0);
                next = 0 + adapter.suggestedUsers.size();
                if (!adapter.recentUsers.isEmpty()) {
                    adapter.addModel(adapter.context.getString(R.string.search_recent), adapter.headerView);
                }
            }
            adapter.bindRows(adapter.recentUsers, next);
        } else {
            // While a search is still pending, an empty list shows nothing; only a finished search
            // with no rows gets the no-users text.
            if (!adapter.searchDone || !adapter.recentUsers.isEmpty()) {
                adapter.bindRows(adapter.recentUsers, 0);
            } else {
                adapter.addModel(adapter.context.getString(R.string.no_users_found), adapter.emptyView);
            }
        }
        // The status row goes last, after results or empty-state text.
        if (adapter.showHeader) {
            adapter.addModel(adapter.headerState, adapter.sectionState, adapter.footerBinder);
        }
        adapter.updateList();
    }

    public final void setHeader(String title, int textColor, boolean showSpinner) {
        showHeader = true;
        sectionState.showSpinner = showSpinner;
        StatusRowModel header = headerState;
        header.text = title;
        header.textColor = textColor;
        refresh(this);
    }

    /**
     * Adds one user row per result, creating a row state for a pk on first sight and reusing it
     * afterwards.
     */
    private void bindRows(List<SearchResult> list, int startPosition) {
        PlaceRowState placeRowState;
        for (int i = 0; i < list.size(); i++) {
            final SearchResult searchResult = list.get(i);
            String userId = searchResult.user.pk;
            PlaceRowState existingState = itemPositions.get(userId);
            if (existingState == null) {
                existingState = new PlaceRowState();
                itemPositions.put(userId, existingState);
                placeRowState = existingState;
            } else {
                placeRowState = existingState;
            }
            // Positions run across sections: after 3 suggested rows, startPosition is 3, so the
            // recent rows get 3 and 4.
            placeRowState.position = i + startPosition;
            addModel(searchResult.user, placeRowState, rowBinder);
        }
    }

    /**
     * Marks the search finished, keeps the page's rank token for analytics, and appends results
     * not already listed before rebuilding.
     */
    public final void setResults(List<SearchResult> results, String rankToken) {
        searchDone = true;
        recentRankToken = rankToken;
        addUniqueRecent(results);
        refresh(this);
    }

    /**
     * Duplicates are judged by SearchResult.equals, so a page repeating a listed result adds no
     * second row.
     */
    private void addUniqueRecent(List<SearchResult> list) {
        for (final SearchResult searchResult : list) {
            if (!this.recentUsers.contains(searchResult)) {
                this.recentUsers.add(searchResult);
            }
        }
    }

    /**
     * Checks both lists by pk, whether or not suggested rows are currently shown.
     */
    public final boolean containsUser(String pk) {
        return listContainsUser(pk, suggestedUsers) || listContainsUser(pk, recentUsers);
    }

    /**
     * Linear scan by pk; the fragment also uses it to test suggested membership for rank tokens
     * and the hide dialog.
     */
    static boolean listContainsUser(String pk, List<SearchResult> list) {
        for (final SearchResult searchResult : list) {
            if (searchResult.user.pk.equals(pk)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refills the lists for query and returns searchDone: true means the rows are final and no
     * network request is needed. For example, a non-empty query whose cache entry is complete
     * returns true, so the fragment only logs; a missing or pending entry returns false and a
     * request is queued.
     */
    public final boolean loadForQuery(String query) {
        this.searchDone = false;
        this.showingSuggested = TextUtils.isEmpty(query);
        if (this.showingSuggested) {
            // Empty query: suggested users first, then recent searches not already suggested.
            this.suggestedUsers.clear();
            final List<SearchEntryMapper> suggestions = SuggestionManager.getInstance(this.userSession).getSuggestions(SearchTabType.USERS);
            for (final SearchEntryMapper storedUser : suggestions) {
                this.suggestedUsers.add(SearchEntryMapper.fromStored(storedUser));
            }
            // The suggested rank token is replaced only when there are suggestions to rank.
            if (!this.suggestedUsers.isEmpty()) {
                this.suggestedRankToken = SuggestionManager.getInstance(this.userSession).getRankToken(SearchTabType.USERS);
            }
            this.recentUsers.clear();
            final List<SearchResult> recentUsers = ResultMapper.toSearchResults((Collection) SearchCache.getRecent());
            // Recent searches already suggested are dropped so no user shows twice; remove drops
            // only the first equal entry.
            for (final SearchResult object : this.suggestedUsers) {
                if (recentUsers.contains(object)) {
                    recentUsers.remove(object);
                }
            }
            this.recentUsers.addAll(recentUsers);
        } else {
            final List<SearchResult> list = new ArrayList();
            // An experiment count of zero skips locally stored autocomplete users; otherwise the
            // list is cut to that count.
            final int numResults = AccessExperiments.searchBootstrapCachingCount.getValue().intValue();
            if (numResults != 0) {
                final List<SearchResult> autocompleteUsers = AutocompleteUsers.fetchAutocompleteUsers(query, this.userStore);
                ResultLimiter.limit(autocompleteUsers, numResults);
                list.addAll(autocompleteUsers);
            }
            final int clientSideLimit = AccessExperiments.searchClientSideMatchingCount.getValue().intValue();
            if (clientSideLimit != 0) {
                // Matches are filtered from recentUsers before it is cleared below, so they come
                // from the rows shown for the previous query; reversing the order would always
                // filter an empty list.
                List<SearchResult> clientSideUsers = this.sectionCache.get(query).items;
                if (clientSideUsers == null) {
                    clientSideUsers = AutocompleteUsers.filterUsers(this.recentUsers, query);
                    this.sectionCache.putAll(query, clientSideUsers);
                }
                // The limit applies to the list held in sectionCache, so the cached entry is the
                // limited list.
                ResultLimiter.limit(clientSideUsers, clientSideLimit);
                for (final SearchResult searchResult : clientSideUsers) {
                    // Autocomplete users come first; client-side matches already present are
                    // skipped.
                    if (!list.contains(searchResult)) {
                        list.add(searchResult);
                    }
                }
            }
            this.recentUsers.clear();
            if (!list.isEmpty()) {
                this.recentUsers.addAll(list);
            }
        }
        if (this.showingSuggested) {
            this.searchDone = true;
        } else {
            // A non-empty query consults the results cache: a complete entry is applied as final
            // results, while a pending entry's items are only merged and searchDone stays false.
            final CacheEntry<SearchResult> cacheEntry = this.resultsProvider.get(query);
            if (cacheEntry.items != null) {
                switch (cacheEntry.status) {
                    case SERVER:
                        this.setResults(cacheEntry.items, cacheEntry.pageToken);
                        break;
                    case PENDING_FETCH:
                        this.addUniqueRecent(cacheEntry.items);
                        break;
                    default:
                        break;
                }
            }
        }
        refresh(this);
        return this.searchDone;
    }

    public final void removeUser(String userId) {
        // Short-circuit: recent users are searched only when the pk is not among the suggestions,
        // and at most one entry is removed; rows are rebuilt only if something was removed.
        if (removeFromList(userId, suggestedUsers) || removeFromList(userId, recentUsers)) {
            refresh(this);
        }
    }

    /**
     * Returns after the first matching pk, so later duplicates stay.
     */
    private static boolean removeFromList(String userId, List<SearchResult> list) {
        final Iterator<SearchResult> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().user.pk.equals(userId)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * searchDone is left as it is, so after a finished search the cleared list shows the no-users
     * text.
     */
    public final void clear() {
        suggestedUsers.clear();
        recentUsers.clear();
        refresh(this);
    }

    /** The cache statuses under the names loadForQuery reads: server results, and a page still to fetch. */
    private static final int SERVER = CacheStatus.COMPLETE;
    private static final int PENDING_FETCH = CacheStatus.PARTIAL;

    /** Drops every row; the lists stay (clear() empties those). */
    private void resetItems() {
        this.rows.clear();
    }

    /** Rebuilds the rows, after a user they show changed. */
    public static void refreshRows(UserSearchAdapter adapter) {
        refresh(adapter);
    }
}
