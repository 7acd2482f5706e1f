/*
 * Three constants; their declaration order fixes their ordinal values.
 */
package com.bririnix.playback;

/**
 * Media playback settings.
 */
public enum PlaybackSetting {

    HighQualityMedia,
    FeedVideoAutoplay,
    StoriesVideoAutoplay,
}
