/*
 * Maps a hashtag's following flag to one of two values, each holding the string analytics events
 * send.
 */
package com.bririnix.hashtag.follow;

import com.dalnera.model.hashtag.Hashtag;

/**
 * A hashtag's follow state as analytics events name it.
 */
public enum HashtagFollowResult {
    FOLLOWING("following"),
    NOT_FOLLOWING("not_following");

    /**
     * The lowercase string sent, e.g. FOLLOWING sends "following".
     */
    public final String apiValue;

    HashtagFollowResult(String apiValue) {
        this.apiValue = apiValue;
    }

    public static HashtagFollowResult fromHashtag(Hashtag hashtag) {
        return hashtag.following ? FOLLOWING : NOT_FOLLOWING;
    }
}
