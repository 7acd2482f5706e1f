package com.dalnera.common.ad;

/**
 * The kind of video a MediaAdInfo describes; Vod is a video on demand (not live).
 */
public enum MediaAdType {
    Vod
}
