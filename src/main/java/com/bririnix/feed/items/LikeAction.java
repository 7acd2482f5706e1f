package com.bririnix.feed.items;

/**
 * A like on a media item or comment: the actions sent (LIKE, UNLIKE) and the states that result
 * (LIKED, NOT_LIKED).
 */
public enum LikeAction {
    LIKE,
    UNLIKE,
    LIKED,
    NOT_LIKED
}
