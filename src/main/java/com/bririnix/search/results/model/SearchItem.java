package com.bririnix.search.results.model;

import com.bririnix.search.common.model.HashtagEntry;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.core.model.SearchResult;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Place;
import com.dalnera.user.account.User;

/**
 * One result of the Top tab as the shared search cache keeps it: a user (type 0), a hashtag (1)
 * or a place (2). The People, Tags and Places caches read their own kind out of it.
 */
public class SearchItem {
    public final int type;
    public final Object entity;
    public final int rank;

    public SearchItem(SearchEntry entry) {
        this.type = entry.type;
        this.entity = entry.entity;
        this.rank = entry.rank;
    }

    /** A user item as a People tab result. */
    public static SearchResult toTypeZeroEntry(SearchItem item) {
        SearchResult result = new SearchResult((User) item.entity);
        result.rank = item.rank;
        return result;
    }

    /** A hashtag item as a Tags tab entry. */
    public static HashtagEntry toTypeOneEntry(SearchItem item) {
        return new HashtagEntry((Hashtag) item.entity);
    }

    /** A place item as a Places tab entry. */
    public static SearchEntry toSearchEntry(SearchItem item) {
        return new SearchEntry(0L, (Place) item.entity);
    }
}
