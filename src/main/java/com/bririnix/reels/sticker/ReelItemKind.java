package com.bririnix.reels.sticker;

/**
 * The kinds of things placed on a story item that a caller can ask the item for.
 */
public enum ReelItemKind {
    MEDIA,
    HASHTAG,
    LOCATION,
    POLLING,
    MENTION
}
