package com.bririnix.hashtag.follow;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.response.HashtagResponse;

/**
 * Copies a freshly loaded hashtag info onto the hashtag a screen already holds, so that every view
 * bound to that object shows the new counts and follow state.
 */
public final class HashtagUpdater {
    private HashtagUpdater() {
    }

    public static void update(Hashtag hashtag, HashtagResponse response) {
        if (response.id != null) {
            hashtag.id = response.id;
        }
        if (response.name != null) {
            hashtag.name = response.name;
        }
        hashtag.mediaCount = response.mediaCount;
        hashtag.profilePicUrl = response.profilePicUrl;
        hashtag.allowFollowing = response.allowFollowing;
        hashtag.following = response.following;
        hashtag.recommended = response.recommended;
    }
}
