/*
 * Holds the recent hashtag searches read by HashtagSearchEntriesParser; entries stays null when
 * the stored JSON has no hashtags array.
 */
package com.bririnix.search.common.model;

import java.util.List;

/**
 * The stored recent hashtag searches, {"hashtags": [...]}.
 */
public class HashtagSearchEntries {
    public List<HashtagSearchEntry> entries;

    public HashtagSearchEntries() {
    }

    public HashtagSearchEntries(List<HashtagSearchEntry> entries) {
        this.entries = entries;
    }
}
