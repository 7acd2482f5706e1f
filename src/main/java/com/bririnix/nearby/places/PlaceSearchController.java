/*
 * Builds the sectioned list for the place search screen and keeps the places behind it. search()
 * fills the places list: with an empty query it loads the cached places and refreshes the location
 * state. Otherwise it merges autocomplete hits, optional prefix matches from the places already
 * listed, and a page from the search cache. setResults and addPlaces merge later results without
 * duplicates. Every change ends in refreshRows, which clears the adapter and rebuilds its rows
 * from queryEmpty, resultsLoaded, the location state and refreshPending.
 */
package com.bririnix.nearby.places;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.autocomplete.AutocompleteSearch;
import com.bririnix.autocomplete.HashtagNormalizer;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.common.model.ResultMapper;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.autocomplete.ResultLimiter;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.location.intf.LocationChecks;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.ui.listview.FooterState;
import com.dalnera.ui.rows.HeaderState;
import com.dalnera.ui.rows.LoadingRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceSearchController extends SectionedAdapter {
    /**
     * Paged results keyed by query text; search reads a page from it and uses the page status to
     * decide how to apply it.
     */
    private final CacheStore<SearchEntry> searchSource;
    private final Context context;
    private final List<SearchEntry> places = new ArrayList<>();
    /**
     * Prefix matches already computed, keyed by the exact query string, so a repeated query skips
     * the scan.
     */
    private final CacheStore<SearchEntry> queryCache = new InMemoryCacheStore<>();
    private final LocationState locationState = new LocationState();
    public final HeaderState headerState = new HeaderState();
    public final FooterState footerState = new FooterState();
    /**
     * Keyed by location id, so one PlaceRowState is reused for a place across rebuilds and only
     * its position is rewritten.
     */
    private final Map<String, PlaceRowState> rowStates = new HashMap<>();
    private final PlaceRowAdapter placeRows;
    private final PlacesRowAdapter placesRow;
    private final LoadingRow loadingRow;
    private final NoResultsAdapter emptyRow;
    private final LocationRowAdapter locationRow;
    private boolean queryEmpty;
    /**
     * When true, refreshRows appends the loading row at the end; resetPending clears it.
     */
    public boolean refreshPending;
    /**
     * Stays false for a non-empty query until a complete page arrives, which keeps the "no places
     * found" row hidden while results load.
     */
    private boolean resultsLoaded;
    public String rankToken = "";

    public PlaceSearchController(Context context, NearbyPlacesFragment listener, CacheStore<SearchEntry> searchCache) {
        this.context = context;
        this.searchSource = searchCache;
        this.emptyRow = new NoResultsAdapter(this.context);
        this.locationRow = new LocationRowAdapter(this.context);
        this.placesRow = new PlacesRowAdapter(this.context, listener);
        this.placeRows = new PlaceRowAdapter(this.context, listener);
        this.loadingRow = new LoadingRow(this.context, listener);
        // Registers the five row adapters with the sectioned base before any model is added with
        // one of them.
        init(this.emptyRow, this.locationRow, this.placesRow, this.placeRows, this.loadingRow);
    }

    /**
     * Assigns each place its row position and adds it to the list. The offset skips leading rows:
     * with offset 1 for the header row, the third place (i = 2) gets position 3.
     */
    private void bindPlaces(int offset) {
        for (int i = 0; i < this.places.size(); i++) {
            SearchEntry entry = this.places.get(i);
            // Every entry must have a place with a location; a null location throws here.
            String entryId = entry.place.location.id;
            PlaceRowState state = this.rowStates.get(entryId);
            if (state == null) {
                state = new PlaceRowState();
                this.rowStates.put(entryId, state);
            }
            state.position = i + offset;
            addModelWithState(entry.place, state, this.placeRows);
        }
    }

    /**
     * Appends only entries not already present (by equals), keeping the current order. The
     * contains check is linear, so merging is quadratic in the list size.
     */
    private void addPlaces(List<SearchEntry> newPlaces) {
        for (SearchEntry place : newPlaces) {
            if (!this.places.contains(place)) {
                this.places.add(place);
            }
        }
    }

    /**
     * Stores the token that the map screen later sends, marks results as loaded and merges the new
     * entries with the current ones rather than replacing them.
     */
    public final void setResults(List<SearchEntry> results, String rankToken) {
        this.rankToken = rankToken;
        this.resultsLoaded = true;
        addPlaces(results);
        refreshRows(this);
    }

    /**
     * Returns whether results count as loaded: always true for an empty query, and for other
     * queries only after a complete page was applied.
     */
    public final boolean search(String query) {
        this.resultsLoaded = false;
        this.queryEmpty = TextUtils.isEmpty(query);
        if (this.queryEmpty) {
            this.places.clear();
            this.places.addAll(ResultMapper.map(PlaceCacheHolder.placeCache.getAll()));
        } else {
            List<SearchEntry> autocompleteResults = new ArrayList<>();
            autocompleteResults.addAll(ResultMapper.map(AutocompleteSearch.instance.search(HashtagNormalizer.normalize(query))));
            // A limit of 0 turns off local prefix matching; any other value caps how many local
            // matches are kept.
            int clientSideMatchingLimit = com.dalnera.experiments.AccessExperiments.searchClientSideMatchingCount.get().intValue();
            if (clientSideMatchingLimit != 0) {
                // Prefix-match the places already shown, caching the matches per query
                List<SearchEntry> places = this.queryCache.get(query).items;
                if (places == null) {
                    places = new ArrayList<>();
                    for (SearchEntry place : this.places) {
                        // Case-insensitive prefix match in the app locale: the query "caf" matches
                        // the name "Café Roma" because "café roma" starts with "caf".
                        if (place.place.location.name.toLowerCase(LocaleUtils.getLocale()).startsWith(query.toLowerCase(LocaleUtils.getLocale()))) {
                            places.add(place);
                        }
                    }
                    // The full match list is cached, before the limit below is applied.
                    this.queryCache.putAll(query, places);
                }
                ResultLimiter.limit(places, clientSideMatchingLimit);
                for (SearchEntry place2 : places) {
                    // Autocomplete hits keep their order ahead of local matches, and duplicates
                    // are skipped.
                    if (!autocompleteResults.contains(place2)) {
                        autocompleteResults.add(place2);
                    }
                }
            }
            this.places.clear();
            if (!autocompleteResults.isEmpty()) {
                this.places.addAll(autocompleteResults);
            }
        }
        if (this.queryEmpty) {
            this.resultsLoaded = true;
            boolean locationEnabled = LocationChecks.isLocationEnabled(this.context);
            boolean locationPermitted = LocationChecks.isLocationPermitted(this.context);
            LocationState locationState = this.locationState;
            locationState.locationEnabled = locationEnabled;
            locationState.locationPermitted = locationPermitted;
        } else {
            CacheEntry<SearchEntry> page = this.searchSource.get(query);
            if (page.items != null) {
                // The status is 1-based, so status - 1 indexes the table. Action 1 (COMPLETE)
                // calls setResults with the page token and marks results loaded. Action 2
                // (PARTIAL) only merges the items. Any other status leaves the list unchanged.
                switch (CacheStatusActions.actionByStatus[page.status - 1]) {
                    case 1:
                        setResults(page.items, page.pageToken);
                        break;
                    case 2:
                        addPlaces(page.items);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs even after setResults has rebuilt the list, so an empty-query or partial search
        // still reaches the screen.
        refreshRows(this);
        return this.resultsLoaded;
    }

    /**
     * Ids come out in display order, one per place, and each place needs a non-null location.
     */
    public final List<String> getPlaceIds() {
        List<String> ids = new ArrayList<>();
        for (SearchEntry place : this.places) {
            ids.add(place.place.location.id);
        }
        return ids;
    }

    /**
     * Hides the loading row and rebuilds the list at once.
     */
    public final void resetPending() {
        this.refreshPending = false;
        refreshRows(this);
    }

    /**
     * Clears every row and adds them again in order: the content rows first, then the optional
     * loading row.
     */
    public static void refreshRows(PlaceSearchController controller) {
        boolean showEmpty = true;
        controller.clear();
        if (controller.queryEmpty) {
            // With an empty query, the places header and its rows appear if there are places or
            // the location state is known. If neither holds, a location prompt row bound to
            // locationState takes their place.
            if (!controller.places.isEmpty() || controller.locationState.isLocationKnown()) {
                controller.addModel(null, controller.placesRow);
                // Offset 1 accounts for the header row added just above.
                controller.bindPlaces(1);
            } else {
                controller.addModelWithState(null, controller.locationState, controller.locationRow);
            }
        } else {
            // The empty message is shown only when results have loaded and the list is empty.
            // While loading, any places found so far are bound from position 0 instead.
            if (!(controller.resultsLoaded && controller.places.isEmpty())) {
                showEmpty = false;
            }
            if (showEmpty) {
                controller.addModel(controller.context.getString(R.string.no_places_found), controller.emptyRow);
            } else {
                controller.bindPlaces(0);
            }
        }
        if (controller.refreshPending) {
            controller.addModelWithState(controller.headerState, controller.footerState, controller.loadingRow);
        }
        controller.updateListView();
    }
}
