package com.bririnix.reels.model;

/**
 * What a story sticker links to when the dashboard groups its viewers: a hashtag or a location.
 */
public enum StickerType {
    HASHTAG,
    LOCATION
}
