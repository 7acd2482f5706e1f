/*
 * Holds what the hashtag header binds: the hashtag, its optional cached reel, a fallback image
 * URL, a title used for attribution, and display flags.
 */
package com.bririnix.explore.hashtagfeed;

import android.text.TextUtils;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.model.hashtag.Hashtag;

public final class HashtagHeaderModel {
    public String fallbackImageUrl;
    public Hashtag hashtag;
    public CachedReel reel;
    public String title;
    /** Whether the header is to show, and whether the hashtag's info has arrived. */
    public final Details details = new Details();

    /** The header's display state. */
    public static final class Details {
        public boolean visible = true;
        public boolean loaded;
    }

    public HashtagHeaderModel(Hashtag hashtag, CachedReel cachedReel) {
        this.hashtag = hashtag;
        this.reel = cachedReel;
    }

    /**
     * Uses the hashtag's own picture when non-empty and otherwise fallbackImageUrl, which may be
     * null; bind hides ring and badge on null.
     */
    public final String getImageUrl() {
        return !TextUtils.isEmpty(this.hashtag.profilePicUrl) ? this.hashtag.profilePicUrl : this.fallbackImageUrl != null ? this.fallbackImageUrl : null;
    }
}
