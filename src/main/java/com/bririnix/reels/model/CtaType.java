package com.bririnix.reels.model;

/**
 * Whose reel it is: a user's story, or the story of a hashtag.
 */
public enum CtaType {
    USER,
    HASHTAG
}
