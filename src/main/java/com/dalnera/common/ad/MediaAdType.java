package com.dalnera.common.ad;

/**
 * The kind of video a MediaAdInfo describes; Vod is a video on demand (not live), StoriesVod one
 * shown in stories.
 */
public enum MediaAdType {
    Vod,
    StoriesVod
}
