package com.bririnix.hashtag.follow;

import com.dalnera.model.hashtag.Hashtag;

/**
 * Told when following or unfollowing a hashtag failed, so that the follow state shown can be put
 * back.
 */
public interface FollowResultListener {
    void onFollowFailed(Hashtag hashtag);

    void onUnfollowFailed(Hashtag hashtag);
}
