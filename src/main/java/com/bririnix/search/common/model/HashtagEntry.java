package com.bririnix.search.common.model;

import com.dalnera.model.hashtag.Hashtag;

/**
 * A hashtag among the recent or suggested searches, with the time it was last picked.
 */
public class HashtagEntry {
    public final Hashtag hashtag;
    public long timestamp;

    public HashtagEntry(Hashtag hashtag) {
        this.hashtag = hashtag;
    }
}
