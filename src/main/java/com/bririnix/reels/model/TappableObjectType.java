package com.bririnix.reels.model;

/**
 * The kinds of tappable sticker on a story item: a mentioned user, a place, or a hashtag.
 */
public enum TappableObjectType {
    MENTION,
    LOCATION,
    HASHTAG
}
