/*
 * Response holding the reactions as feed items; ReactionsResponseParser fills it.
 */
package com.bririnix.video.live.api;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class ReactionsResponse extends ActivityFeedResponse {
    public List<FeedItem> reactions;
}
