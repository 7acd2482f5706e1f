package com.bririnix.reels.data.model;

/**
 * Where a story post goes: nowhere (direct recipients only), the whole story audience, the
 * close-friends (favorites) list, or the linked Facebook story. Passed between screens as a
 * serializable intent extra.
 */
public enum ReelShareType {
    NONE,
    ALL,
    FAVORITES,
    FACEBOOK
}
