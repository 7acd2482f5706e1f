/*
 * Backs the sectioned search list with two lists, suggested and recent entries, and rebuilds every
 * row from them. For an empty query, search loads suggestions from the suggestion manager and
 * recents from the user, hashtag and place caches. For typed text, recentEntities holds the
 * results instead, built from the local user index, prefix matches and the query cache.
 * rebuildSections then lays out headers, typed rows, a no-results row and an optional footer.
 */
package com.bririnix.search.results;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.autocomplete.HashtagNormalizer;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.search.common.model.HashtagEntry;
import com.bririnix.search.common.model.PlaceEntry;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.common.model.TimestampComparator;
import com.bririnix.search.common.model.UserEntry;
import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.dalnera.user.ui.row.UserRowAdapter;
import com.bririnix.search.autocomplete.ResultLimiter;
import com.bririnix.nearby.places.PlaceRowAdapter;
import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.section.SearchSectionAdapter;
import com.bririnix.search.suggestions.SuggestionManager;
import com.bririnix.search.api.SearchTabType;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Place;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.FooterModel;
import com.dalnera.ui.listview.FooterRowBinder;
import com.dalnera.ui.listview.FooterState;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.user.account.User;
import com.dalnera.user.index.UserIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchResultsAdapter extends SectionedAdapter {
    /**
     * Yields each entry's user pk so the user index can rank converted user results by key.
     */
    public static final Mapper<SearchEntry, String> KEY_EXTRACTOR = new UsernameExtractor();
    /**
     * Chooses the layout in rebuildSections and decides whether buildSnapshot reports suggestions;
     * only search sets it.
     */
    boolean queryEmpty;
    /**
     * True once the results for the query are final; only then can an empty result list show the
     * no-results row.
     */
    private boolean resultsLoaded;
    public boolean showExtras;
    /**
     * Row state per entry id, reused across rebuilds so an entry keeps the same state object; only
     * its position is rewritten on each bind.
     */
    private final Map<String, PlaceRowState> sectionsByKey = new HashMap();
    public final FooterModel suggestionsView = new FooterModel();
    public final FooterState suggestionsHeader = new FooterState();
    /**
     * Memo of prefix matches per query string, filled on the first match for a query and reused
     * afterwards.
     */
    private final CacheStore<SearchEntry> recentCache = new InMemoryCacheStore();
    public final List<SearchEntry> suggestedEntities = new ArrayList();
    /**
     * Holds recent searches for an empty query and the result entries for a typed query; every row
     * after the suggestions comes from here.
     */
    public final List<SearchEntry> recentEntities = new ArrayList();
    /**
     * Rank token of the last non-empty suggestion load; an empty load leaves the previous token in
     * place.
     */
    String suggestedCursor = "";
    String currentQuery = "";
    private final Context context;
    private final CacheStore<SearchEntry> entityCache;
    private final NoResultsAdapter loadingView;
    private final SearchSectionAdapter headerView;
    private final HashtagRowAdapter hashtagSection;
    private final PlaceRowAdapter locationSection;
    private final FooterRowBinder emptyView;
    public final UserIndex userInfo;
    private final UserRowAdapter userSection;
    private final UserSession session;

    public SearchResultsAdapter(Context context, UserSession userSession, SearchFragment searchFragment, CacheStore cacheStore) {
        this.context = context;
        this.session = userSession;
        this.userInfo = UserIndex.getInstance(this.session);
        this.entityCache = cacheStore;
        this.loadingView = new NoResultsAdapter(this.context);
        this.headerView = new SearchSectionAdapter(this.context);
        this.userSection = new UserRowAdapter(this.context, this.session, searchFragment, AccessExperiments.searchShowFollowButton.get().booleanValue(), "search_top", true);
        this.hashtagSection = new HashtagRowAdapter(this.context, searchFragment);
        this.locationSection = new PlaceRowAdapter(this.context, searchFragment);
        this.emptyView = new FooterRowBinder(this.context, searchFragment);
        // Registers the six row binders that later addModel calls refer to.
        init(this.loadingView, this.headerView, this.userSection, this.hashtagSection, this.locationSection, this.emptyView);
    }

    /**
     * Appends entries not already present by equals and keeps the existing order: recents [a, b]
     * plus input [b, c] become [a, b, c].
     */
    private void appendUnique(List<SearchEntry> list) {
        for (SearchEntry entry : list) {
            if (!this.recentEntities.contains(entry)) {
                this.recentEntities.add(entry);
            }
        }
    }

    /**
     * Adds one row per entry; the type switch picks the user, hashtag or place binder, and any
     * other type throws.
     */
    private void bindEntities(List<SearchEntry> list, int offset) {
        for (int index = 0; index < list.size(); index++) {
            SearchEntry entry = list.get(index);
            String id = entry.id;
            PlaceRowState placeRowState = this.sectionsByKey.get(id);
            if (placeRowState == null) {
                placeRowState = new PlaceRowState();
                this.sectionsByKey.put(id, placeRowState);
            }
            // The offset keeps the numbering continuous across lists: with 3 suggestions, the
            // first recent entry gets position 3.
            placeRowState.position = index + offset;
            switch (entry.type) {
                case 0:
                    addModelWithState((User) entry.entity, placeRowState, this.userSection);
                    break;
                case 1:
                    addModelWithState((Hashtag) entry.entity, placeRowState, this.hashtagSection);
                    break;
                case 2:
                    addModelWithState((Place) entry.entity, placeRowState, this.locationSection);
                    break;
                default:
                    throw new IllegalArgumentException("unknown search entity type");
            }
        }
    }

    /**
     * Marks the results as final and merges them into the displayed list. recentEntities is not
     * cleared, so earlier entries stay ahead of the new ones.
     */
    public final void setEntities(List<SearchEntry> list, String query) {
        this.currentQuery = query;
        this.resultsLoaded = true;
        // Sorts the caller's list in place by ascending rank before merging, so the appended
        // entries keep their ranked order.
        Collections.sort(list, new EntryRankComparator());
        appendUnique(list);
        rebuildSections(this);
    }

    public final boolean containsEntity(String id) {
        return containsKey(id, this.suggestedEntities) || containsKey(id, this.recentEntities);
    }

    static boolean containsKey(String id, List<SearchEntry> list) {
        for (SearchEntry entry : list) {
            if (entry.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps entries whose primary or secondary name starts with the query, ignoring case under the
     * app locale. Users match on username or full name; hashtags and places match on their name
     * alone. For the query "Ca", the hashtag "cats" passes but "bobcat" does not. The input order
     * is kept.
     */
    private static List<SearchEntry> filterEntities(List<SearchEntry> list, String query) {
        List<SearchEntry> arrayList = new ArrayList();
        for (SearchEntry entry : list) {
            String primaryName;
            String secondaryName;
            switch (entry.type) {
                case 0:
                    primaryName = ((User) entry.entity).username;
                    secondaryName = ((User) entry.entity).fullName;
                    break;
                case 1:
                    primaryName = ((Hashtag) entry.entity).name;
                    secondaryName = primaryName;
                    break;
                case 2:
                    primaryName = ((Place) entry.entity).location.name;
                    secondaryName = primaryName;
                    break;
                default:
                    throw new IllegalArgumentException("unknown search entity type");
            }
            // Only the secondary name is null-checked, so a user with no full name is tested on
            // the username alone.
            if (primaryName.toLowerCase(LocaleUtils.getLocale()).startsWith(query.toLowerCase(LocaleUtils.getLocale())) || (secondaryName != null && secondaryName.toLowerCase(LocaleUtils.getLocale()).startsWith(query.toLowerCase(LocaleUtils.getLocale())))) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    /**
     * Removes the first entry with this id, looking in the suggestions first and in the recents
     * only if nothing matched there. Rows are rebuilt only when something was removed.
     */
    public final void removeEntity(String id) {
        if (removeByKey(id, this.suggestedEntities) || removeByKey(id, this.recentEntities)) {
            rebuildSections(this);
        }
    }

    /**
     * Stops after the first match, so a duplicate id later in the list stays.
     */
    private static boolean removeByKey(String id, List<SearchEntry> list) {
        Iterator<SearchEntry> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id.equals(id)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes both lists for a query and rebuilds the rows. Returns true when the shown results
     * are final: always for an empty query, and for typed text only after a COMPLETE cache hit.
     */
    public final boolean search(String query) {
        // Null and the empty string both count as empty.
        this.queryEmpty = TextUtils.isEmpty(query);
        if (this.queryEmpty) {
            // Empty query: suggestions plus recent users, hashtags and places
            this.suggestedEntities.clear();
            this.suggestedEntities.addAll(SuggestionManager.getInstance(this.session).getSuggestions(SearchTabType.BLENDED));
            if (!this.suggestedEntities.isEmpty()) {
                this.suggestedCursor = SuggestionManager.getInstance(this.session).getRankToken(SearchTabType.BLENDED);
            }
            this.recentEntities.clear();
            List<SearchEntry> recent = this.recentEntities;
            // Recents from the user, hashtag and place caches are gathered into one list. Hashtag
            // and place entries get their cache timestamps copied and updated, then all entries
            // are sorted together by timestamp.
            List recentEntries = new ArrayList();
            List<UserEntry> userEntries = SearchCache.getRecent();
            List<HashtagEntry> hashtagEntries = HashtagCacheHolder.INSTANCE.getRecent();
            List<PlaceEntry> placeEntries = PlaceCacheHolder.INSTANCE.getRecent();
            for (UserEntry userEntry : userEntries) {
                recentEntries.add(SearchEntry.fromUser(userEntry));
            }
            for (HashtagEntry hashtagEntry : hashtagEntries) {
                SearchEntry entry = SearchEntry.fromHashtag(hashtagEntry);
                entry.hashtagTimestamp = hashtagEntry.timestamp;
                entry.updateTimestamp();
                recentEntries.add(entry);
            }
            for (PlaceEntry placeEntry : placeEntries) {
                SearchEntry entry = SearchEntry.fromPlace(placeEntry);
                entry.placeTimestamp = placeEntry.timestamp;
                entry.updateTimestamp();
                recentEntries.add(entry);
            }
            if (!recentEntries.isEmpty()) {
                Collections.sort(recentEntries, new TimestampComparator());
            }
            // Drops recents that also appear as suggestions, compared with equals, so an entity is
            // not listed twice.
            for (SearchEntry entry : this.suggestedEntities) {
                if (recentEntries.contains(entry)) {
                    recentEntries.remove(entry);
                }
            }
            recent.addAll(recentEntries);
        } else {
            List arrayList = new ArrayList();
            // Each experiment count limits one local source, and 0 switches that source off.
            int intValue = AccessExperiments.searchBootstrapCachingCount.get().intValue();
            if (intValue != 0) {
                String normalized = HashtagNormalizer.normalize(query);
                List userResults;
                // A query that normalizes to empty yields no users instead of searching the index.
                if (TextUtils.isEmpty(normalized)) {
                    userResults = Collections.emptyList();
                } else {
                    Set<User> users = new HashSet<>();
                    // Matches come back as a set and are rebuilt as entries, then sorted by rank
                    // keyed on user pk through KEY_EXTRACTOR.
                    this.userInfo.search("autocomplete_user_list", normalized, users, null);
                    userResults = new ArrayList<>(users.size());
                    for (User user : users) {
                        userResults.add(SearchEntry.fromUser(new UserEntry(user)));
                    }
                    this.userInfo.sortByRank("autocomplete_user_list", userResults, KEY_EXTRACTOR, null);
                }
                ResultLimiter.truncate(userResults, intValue);
                arrayList.addAll(userResults);
            }
            intValue = AccessExperiments.searchClientSideMatchingCount.get().intValue();
            if (intValue != 0) {
                // Uses the per-query memo when present. Otherwise it filters recentEntities, which
                // still holds what the previous call or setEntities left there, and stores the
                // matches under this query.
                List<SearchEntry> matches = this.recentCache.get(query).items;
                if (matches == null) {
                    matches = filterEntities(this.recentEntities, query);
                    this.recentCache.putAll(query, matches);
                }
                ResultLimiter.truncate(matches, intValue);
                Iterator it = matches.iterator();
                while (it.hasNext()) {
                    SearchEntry entry = (SearchEntry) it.next();
                    // Prefix matches are appended after the index users, skipping entries already
                    // present by equals.
                    if (!arrayList.contains(entry)) {
                        arrayList.add(entry);
                    }
                }
            }
            // The combined local results replace the list before any cache lookup below adds to
            // it.
            this.recentEntities.clear();
            if (!arrayList.isEmpty()) {
                this.recentEntities.addAll(arrayList);
            }
        }
        if (this.queryEmpty) {
            this.resultsLoaded = true;
        } else {
            // Stays unloaded unless a COMPLETE cache hit below marks it loaded.
            this.resultsLoaded = false;
            CacheEntry<SearchEntry> cacheEntry = this.entityCache.get(query);
            if (cacheEntry.items != null) {
                // Status is 1-based, so it is shifted to index the table. COMPLETE replaces the
                // results through setEntities; PARTIAL only appends and leaves the results
                // unloaded. Other statuses do nothing.
                switch (SearchSourceSwitchMap.SWITCH_MAP[cacheEntry.status - 1]) {
                    case 1:
                        setEntities(cacheEntry.items, cacheEntry.pageToken);
                        break;
                    case 2:
                        appendUnique(cacheEntry.items);
                        break;
                }
            }
        }
        // Rows are rebuilt on every path, after any cache hit has changed the lists.
        rebuildSections(this);
        return this.resultsLoaded;
    }

    /**
     * Builds an analytics snapshot of the shown entries as parallel id and type lists: suggestions
     * first, and only for an empty query, then recents. With 2 suggestions and 1 recent, both
     * lists get 3 items in row order. The selection is the last entry whose id equals the given
     * id; a null or unknown id leaves both selected fields null.
     */
    public final SearchResultsSnapshot buildSnapshot(String id) {
        String selectedType = null;
        List<String> entityIds = new ArrayList();
        List<String> entityTypes = new ArrayList();
        String selectedId = null;
        if (this.queryEmpty) {
            for (int index = 0; index < this.suggestedEntities.size(); index++) {
                SearchEntry entry = this.suggestedEntities.get(index);
                entityIds.add(entry.getEntityId());
                entityTypes.add(entry.resultType.toString());
                if (id != null && entry.id.equals(id)) {
                    selectedType = entry.resultType.toString();
                    selectedId = entry.getEntityId();
                }
            }
        }
        for (int i = 0; i < this.recentEntities.size(); i++) {
            SearchEntry recentEntry = this.recentEntities.get(i);
            // Recent ids never enter the list as null, while suggestion ids are added unchanged.
            entityIds.add(recentEntry.getEntityId() != null ? recentEntry.getEntityId() : "");
            entityTypes.add(recentEntry.resultType.toString());
            if (id != null && recentEntry.id.equals(id)) {
                selectedType = recentEntry.resultType.toString();
                selectedId = recentEntry.getEntityId();
            }
        }
        return new SearchResultsSnapshot(selectedId, selectedType, entityIds, entityTypes);
    }

    /**
     * Hides the footer row and redraws; both lists stay as they are.
     */
    public final void reset() {
        this.showExtras = false;
        rebuildSections(this);
    }

    public static void rebuildSections(SearchResultsAdapter searchResultsAdapter) {
        int i = 0;
        searchResultsAdapter.clearModels();
        // Empty query with suggestions: a suggested header, then the suggestions, then a recent
        // header only if recents exist, with recents numbered after the suggestions. Without
        // suggestions, the recents show with no header.
        if (searchResultsAdapter.queryEmpty) {
            if (!searchResultsAdapter.suggestedEntities.isEmpty()) {
                searchResultsAdapter.addModel(searchResultsAdapter.context.getString(R.string.search_suggested), searchResultsAdapter.headerView);
                searchResultsAdapter.bindEntities(searchResultsAdapter.suggestedEntities, 0);
                i = 0 + searchResultsAdapter.suggestedEntities.size();
                if (!searchResultsAdapter.recentEntities.isEmpty()) {
                    searchResultsAdapter.addModel(searchResultsAdapter.context.getString(R.string.search_recent), searchResultsAdapter.headerView);
                }
            }
            searchResultsAdapter.bindEntities(searchResultsAdapter.recentEntities, i);
        } else if (searchResultsAdapter.resultsLoaded && searchResultsAdapter.recentEntities.isEmpty()) {
            // Reached only for a typed query whose results are final and empty.
            searchResultsAdapter.addModel(searchResultsAdapter.context.getString(R.string.no_results_found), searchResultsAdapter.loadingView);
        } else {
            // For a typed query otherwise, the results are bound even while still loading and
            // possibly empty, with no placeholder row.
            searchResultsAdapter.bindEntities(searchResultsAdapter.recentEntities, 0);
        }
        if (searchResultsAdapter.showExtras) {
            searchResultsAdapter.addModelWithState(searchResultsAdapter.suggestionsView, searchResultsAdapter.suggestionsHeader, searchResultsAdapter.emptyView);
        }
        searchResultsAdapter.updateListView();
    }
}
