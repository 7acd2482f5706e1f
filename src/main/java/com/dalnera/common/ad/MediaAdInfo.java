package com.dalnera.common.ad;

import java.util.Arrays;

/**
 * The video of an ad or of a media item, as handed to the players: its kind, id, renditions,
 * optional DASH manifest, direct URL, subtitles and the values the players log.
 */
public final class MediaAdInfo {
    public final MediaAdType type;
    public final String videoId;
    public final VideoVersion[] versions;
    public final String dashManifest;
    public final String url;
    public final String subtitleUrl;
    public final String cacheKey;
    public final boolean isLive;
    public final String trackingToken;

    public MediaAdInfo(MediaAdType type, String videoId, VideoVersion[] versions, String dashManifest, String url,
            String subtitleUrl, String cacheKey, boolean isLive, String trackingToken) {
        this.type = type;
        this.videoId = videoId;
        this.versions = versions;
        this.dashManifest = dashManifest;
        this.url = url;
        this.subtitleUrl = subtitleUrl;
        this.cacheKey = cacheKey;
        this.isLive = isLive;
        this.trackingToken = trackingToken;
    }

    /** The URL to play: the direct URL when there is one, else the best rendition's. */
    /** The same as getUrl(). */
    public String getUri() {
        return getUrl();
    }

    public String getUrl() {
        if (this.url != null) {
            return this.url;
        }
        return this.versions == null ? null : MediaUrlParser.getBestUrl(Arrays.asList(this.versions));
    }
}
