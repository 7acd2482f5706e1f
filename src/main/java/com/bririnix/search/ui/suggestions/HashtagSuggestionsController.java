/*
 * Drives the hashtag suggestion list. search rebuilds the items for a query from hashtags typed in
 * the query, prefix matches among the items shown before, and any entry in the injected result
 * cache; onResultsLoaded merges results that arrive later. Each change ends in refresh, which
 * turns the items into adapter rows: a no-results row, or one hashtag row per item with a per-name
 * state object plus an optional trailing loading row.
 */
package com.bririnix.search.ui.suggestions;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.autocomplete.HashtagNormalizer;
import com.bririnix.autocomplete.hashtag.HashtagExtractor;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.search.core.model.HashtagItem;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.bririnix.search.autocomplete.ResultLimiter;
import com.bririnix.search.cache.HashtagSuggestionStore;
import com.dalnera.experiments.g;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.l.i;
import com.dalnera.ui.l.j;
import com.dalnera.ui.l.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HashtagSuggestionsController extends com.dalnera.common.adapter.SectionedAdapter {
    private final Context context;
    private final CacheStore<HashtagItem> resultCache;
    /**
     * Keyed by hashtag name and never cleared here, so a name that reappears reuses its state
     * object; only its position is rewritten.
     */
    private final Map<String, PlaceRowState> rowStates = new HashMap<>();
    private final com.bririnix.people.adapter.NoResultsAdapter noResultsRow;
    private final HashtagRowAdapter hashtagRow;
    private final k loadingRow;
    public final i loadingModel = new i();
    public final j loadingState = new j();
    public boolean loading;
    /**
     * Prefix matches keyed by the raw query text; a repeated query reuses them instead of scanning
     * items again.
     */
    private final CacheStore<HashtagItem> localCache = new InMemoryCacheStore<>();
    private final List<HashtagItem> items = new ArrayList<>();
    String resultToken = "";
    /**
     * True once the current query's list is final: empty query, complete cached entry, or
     * onResultsLoaded.
     */
    private boolean resultsComplete;
    private boolean queryEmpty;

    public HashtagSuggestionsController(Context context, HashtagSuggestionsHost hashtagSuggestionsHost, CacheStore<HashtagItem> resultCache) {
        this.context = context;
        this.resultCache = resultCache;
        this.noResultsRow = new com.bririnix.people.adapter.NoResultsAdapter(this.context);
        this.hashtagRow = new HashtagRowAdapter(this.context, hashtagSuggestionsHost);
        this.loadingRow = new k(this.context, hashtagSuggestionsHost);
        init(new com.dalnera.common.adapter.section.AdapterSection[]{this.noResultsRow, this.hashtagRow, this.loadingRow});
    }

    /**
     * Appends only items not already present by equals, keeping existing order; each contains
     * check scans the whole list.
     */
    private void mergeItems(List<HashtagItem> list) {
        for (HashtagItem hashtagItem : list) {
            if (!this.items.contains(hashtagItem)) {
                this.items.add(hashtagItem);
            }
        }
    }

    /**
     * Marks the query complete, so an empty merged list now shows the no-results row.
     */
    public final void onResultsLoaded(List<HashtagItem> list, String token) {
        this.resultToken = token;
        this.resultsComplete = true;
        mergeItems(list);
        refresh(this);
    }

    public final boolean search(String query) {
        this.resultsComplete = false;
        this.queryEmpty = TextUtils.isEmpty(query);
        if (this.queryEmpty) {
            this.items.clear();
            this.items.addAll(HashtagSuggestionStore.getSuggestions());
        } else {
            List<HashtagItem> results = new ArrayList<>();
            // Hashtags written in the query itself come first, ahead of any prefix matches.
            List<String> names = HashtagExtractor.extract(HashtagNormalizer.normalize(query));
            List<HashtagItem> extracted = new ArrayList<>(names.size());
            for (String name : names) {
                extracted.add(new HashtagItem(new Hashtag(name)));
            }
            results.addAll(extracted);
            // Zero skips local prefix matching; any other value is passed to ResultLimiter.limit
            // with the matches.
            int intValue = g.jd.get().intValue();
            if (intValue != 0) {
                List<HashtagItem> matches = this.localCache.get(query).items;
                if (matches == null) {
                    // Matches come from the previous search's items, before they are cleared
                    // below; e.g. after items cat and car, query cat keeps only cat.
                    List<HashtagItem> currentItems = this.items;
                    matches = new ArrayList<>();
                    // Match already known hashtags by name prefix
                    for (HashtagItem hashtagItem : currentItems) {
                        if (hashtagItem.hashtag.name.toLowerCase(LocaleUtils.getCurrentLocale()).startsWith(query.toLowerCase(LocaleUtils.getCurrentLocale()))) {
                            matches.add(hashtagItem);
                        }
                    }
                    this.localCache.putAll(query, matches);
                }
                ResultLimiter.limit(matches, intValue);
                for (HashtagItem hashtagItem : matches) {
                    // Skips matches already extracted from the query, so no hashtag appears twice.
                    if (!results.contains(hashtagItem)) {
                        results.add(hashtagItem);
                    }
                }
            }
            this.items.clear();
            if (!results.isEmpty()) {
                this.items.addAll(results);
            }
        }
        if (this.queryEmpty) {
            this.resultsComplete = true;
        } else {
            // get must return a non-null entry; null items mean nothing is cached for this query.
            CacheEntry<HashtagItem> entry = this.resultCache.get(query);
            if (entry.items != null) {
                // Case 1 (mapped from COMPLETE) finishes the query and records its token; case 2
                // (PARTIAL) only merges, leaving resultsComplete false; other states are ignored.
                switch (CacheEntryStateSwitch.CASES[entry.state - 1]) {
                    case 1:
                        onResultsLoaded(entry.items, entry.token);
                        break;
                    case 2:
                        mergeItems(entry.items);
                        break;
                    default:
                        break;
                }
            }
        }
        refresh(this);
        // True for an empty query or a complete cached entry, false otherwise.
        return this.resultsComplete;
    }

    public final List<String> getItemKeys() {
        List<String> arrayList = new ArrayList<>();
        for (HashtagItem hashtagItem : this.items) {
            // Null ids become empty strings, so keys keep the same length and order as items.
            arrayList.add(hashtagItem.hashtag.id != null ? hashtagItem.hashtag.id : "");
        }
        return arrayList;
    }

    public final void hideLoading() {
        this.loading = false;
        refresh(this);
    }

    // Rebuilds the adapter rows from the current items.
    public static void refresh(HashtagSuggestionsController controller) {
        int position = 0;
        controller.clear();
        // The no-results row needs a finished lookup, no items and a non-empty query; otherwise
        // rows are built even when items is empty.
        if (controller.resultsComplete && controller.items.isEmpty() && !controller.queryEmpty) {
            controller.addModel(controller.context.getString(R.string.no_tags_found), controller.noResultsRow);
        } else {
            for (; position < controller.items.size(); position++) {
                String name = controller.items.get(position).hashtag.name;
                PlaceRowState rowState = controller.rowStates.get(name);
                if (rowState == null) {
                    rowState = new PlaceRowState();
                    controller.rowStates.put(name, rowState);
                }
                // Rewritten on every refresh because a name can sit at a different index after a
                // new query.
                rowState.position = position;
                controller.addModel(controller.items.get(position).hashtag, rowState, controller.hashtagRow);
            }
            if (controller.loading) {
                controller.addModel(controller.loadingModel, controller.loadingState, controller.loadingRow);
            }
        }
        controller.updateListView();
    }

    /** Shows the rows of query again, after the recent hashtags changed. */
    public final void updateRows(String query) {
        // The boolean returned by search is discarded here.
        search(query);
    }
}
