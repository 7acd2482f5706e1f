package com.bririnix.search.core.model;

import com.bririnix.search.common.model.HashtagEntry;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.common.model.UserEntry;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

/**
 * A search entity as the server sends it in suggested and recent searches. entryType is the
 * entity's kind (SearchEntry.USER, HASHTAG or PLACE); the static methods turn it into the entry
 * that each local recent cache keeps.
 */
public class SearchEntryMapper extends SearchEntry {
    public int entryType;

    public SearchEntryMapper() {
    }

    /** Copies a parsed entry, its entity, rank and time. */
    public SearchEntryMapper(SearchEntry entry) {
        this.id = entry.id;
        this.type = entry.type;
        this.entryType = entry.type;
        this.resultType = entry.resultType;
        this.entity = entry.entity;
        this.item = entry.item;
        this.place = entry.place;
        this.rank = entry.rank;
        this.timestamp = entry.timestamp;
    }

    public static UserEntry toUserEntry(SearchEntryMapper entry) {
        UserEntry userEntry = new UserEntry((User) entry.entity);
        userEntry.timestamp = entry.timestamp;
        return userEntry;
    }

    public static HashtagEntry toHashtagEntry(SearchEntryMapper entry) {
        HashtagEntry hashtagEntry = new HashtagEntry((Hashtag) entry.entity);
        hashtagEntry.timestamp = entry.timestamp;
        return hashtagEntry;
    }

    /** A place entity as the recent place cache stores it. */
    public static SearchEntry toSearchEntry(SearchEntryMapper entry) {
        return new SearchEntry(entry.timestamp, entry.place);
    }

    /** A suggested user as a row of the user search list. */
    public static SearchResult fromStored(SearchEntryMapper entry) {
        SearchResult result = new SearchResult((User) entry.entity);
        result.rank = entry.rank;
        return result;
    }
}
