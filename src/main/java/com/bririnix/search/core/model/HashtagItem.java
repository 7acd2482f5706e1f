package com.bririnix.search.core.model;

import com.dalnera.model.hashtag.Hashtag;

/**
 * A hashtag as a row of the hashtag search; two items are the same row when their tags have the
 * same name.
 */
public class HashtagItem {
    public final Hashtag hashtag;

    public HashtagItem(Hashtag hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HashtagItem)) {
            return false;
        }
        String name = ((HashtagItem) other).hashtag.name;
        return this.hashtag.name == null ? name == null : this.hashtag.name.equals(name);
    }

    @Override
    public int hashCode() {
        return this.hashtag.name == null ? 0 : this.hashtag.name.hashCode();
    }
}
