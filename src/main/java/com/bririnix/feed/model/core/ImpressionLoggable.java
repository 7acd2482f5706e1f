package com.bririnix.feed.model.core;

/**
 * A row of the main feed whose impressions and view time are logged (see FeedRenderer): its id,
 * the token the server gave it for tracking, and whether it is paid content.
 */
public interface ImpressionLoggable extends FeedModel {
    String getTrackingToken();

    default boolean isSponsored() {
        return false;
    }
}
