/*
 * Immutable record of one query's cached result: its items, a CacheStatus value, two paging
 * strings and extras, with state and token copying status and pageToken.
 */
package com.bririnix.cache.model;

import java.util.List;

public final class CacheEntry<V> {
    public final List<V> items;
    public final int status;
    public final String cursor;
    public final String pageToken;
    public final Object extras;
    /** status and pageToken under the names the hashtag suggestions read. */
    public final int state;
    public final String token;

    /**
     * The parameter order differs from the field order: pageToken comes before cursor.
     */
    public CacheEntry(int status, List<V> items, String pageToken, String cursor, Object extras) {
        this.items = items;
        this.status = status;
        this.pageToken = pageToken;
        this.cursor = cursor;
        this.extras = extras;
        this.state = status;
        this.token = pageToken;
    }
}
