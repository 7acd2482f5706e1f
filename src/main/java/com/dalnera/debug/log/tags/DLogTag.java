package com.dalnera.debug.log.tags;

/**
 * Areas of debug logging; each has its own log tag and can be switched on separately.
 */
public enum DLogTag {
    VIDEO_CALL("VideoCall"),
    DIRECT_HTTP("DirectHttp"),
    DIRECT_REAL_TIME("DirectRealtime"),
    REEL("Reel"),
    ASYNC_ADS("AsyncAds");

    public final String tag;

    DLogTag(String tag) {
        this.tag = tag;
    }
}
