/*
 * Response wrapper holding the single media item that TaggedMediaResponseParser reads from the
 * media key.
 */
package com.bririnix.profile.feed;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;

public final class TaggedMediaResponse extends ActivityFeedResponse {
    FeedItem media;
}
