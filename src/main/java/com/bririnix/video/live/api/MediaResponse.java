/*
 * Response that adds only a media id to what ActivityFeedResponse holds.
 */
package com.bririnix.video.live.api;

import com.dalnera.api.response.ActivityFeedResponse;

public final class MediaResponse extends ActivityFeedResponse {
    public String mediaId;
}
