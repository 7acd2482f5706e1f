package com.bririnix.surface;

/**
 * The surface a tracker counts impressions on; the feed's impression log is sent only for FEED.
 */
public enum SurfaceType {
    FEED
}
