package com.bririnix.audience.model;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The close friends introduction's video: the URL of the clip and of its still, from
 * creatives/besties_nux_assets/.
 */
public final class NuxAssetsResponse extends ActivityFeedResponse {
    public String videoUrl;
    public String thumbnailUrl;
}
