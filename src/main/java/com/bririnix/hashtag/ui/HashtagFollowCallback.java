package com.bririnix.hashtag.ui;

import com.dalnera.model.hashtag.Hashtag;

/**
 * Told when the viewer taps a {@link HashtagFollowButton}: follow for a hashtag not yet followed,
 * unfollow for one that is. The screens name the two calls three ways; an implementer overrides
 * one pair, and the button's call reaches it through the others.
 */
public interface HashtagFollowCallback {
    default void onHashtagFollowed(Hashtag hashtag) {
        onFollow(hashtag);
    }

    default void onHashtagUnfollowed(Hashtag hashtag) {
        onUnfollow(hashtag);
    }

    default void onFollow(Hashtag hashtag) {
        onHeaderFollowClicked(hashtag);
    }

    default void onUnfollow(Hashtag hashtag) {
        onHeaderUnfollowClicked(hashtag);
    }

    /** The last of the three names: reached only when no other one is overridden. */
    default void onHeaderFollowClicked(Hashtag hashtag) {
    }

    default void onHeaderUnfollowClicked(Hashtag hashtag) {
    }
}
