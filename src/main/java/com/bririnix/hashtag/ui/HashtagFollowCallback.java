package com.bririnix.hashtag.ui;

import com.dalnera.model.hashtag.Hashtag;

/**
 * Told when the viewer taps a {@link HashtagFollowButton}: follow for a hashtag not yet followed,
 * unfollow for one that is.
 */
public interface HashtagFollowCallback {
    void onHashtagFollowed(Hashtag hashtag);

    void onHashtagUnfollowed(Hashtag hashtag);
}
