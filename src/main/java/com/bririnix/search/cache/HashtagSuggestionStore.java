package com.bririnix.search.cache;

import com.bririnix.search.common.model.HashtagSearchEntry;
import com.bririnix.search.core.model.HashtagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags the hashtag search shows for an empty query: the recently searched ones, newest
 * first.
 */
public final class HashtagSuggestionStore {
    private HashtagSuggestionStore() {
    }

    /** The recent hashtags as rows; entries without a hashtag are skipped. */
    public static List<HashtagItem> getSuggestions() {
        List<HashtagSearchEntry> recent = HashtagCacheHolder.hashtagCache.getRecentHashtags();
        List<HashtagItem> items = new ArrayList<>(recent.size());
        for (HashtagSearchEntry entry : recent) {
            if (entry.item != null) {
                items.add(new HashtagItem(entry.item));
            }
        }
        return items;
    }
}
