package com.bririnix.search.common.model;

import com.dalnera.model.hashtag.Hashtag;

/**
 * A recent hashtag search: the hashtag and when it was picked.
 */
public class HashtagSearchEntry extends RankedEntry {
    public Hashtag item;

    public HashtagSearchEntry() {
    }

    public HashtagSearchEntry(long timestamp, Hashtag item) {
        this.timestamp = timestamp;
        this.item = item;
    }
}
