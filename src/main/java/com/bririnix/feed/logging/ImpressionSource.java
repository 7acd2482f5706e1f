package com.bririnix.feed.logging;

/**
 * Where a media was on screen when its view time or impression was counted.
 */
public enum ImpressionSource {
    FEED,
    PEEK
}
