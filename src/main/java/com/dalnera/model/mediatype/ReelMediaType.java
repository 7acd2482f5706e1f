package com.dalnera.model.mediatype;

/**
 * What a reel holds: ordinary stories, or stories shared only with close friends.
 */
public enum ReelMediaType {
    DEFAULT,
    FAVORITES
}
