package com.dalnera.common.prefetch;

/**
 * Media to fetch ahead of being shown: its URL, whether it is a video, and the module that asked.
 */
public final class PrefetchRequest {
    public final String url;
    public boolean isVideo;
    public String moduleName;

    public PrefetchRequest(String url) {
        this.url = url;
    }

    /** A video source's URL (null without a source). */
    public PrefetchRequest(com.dalnera.common.ad.MediaAdInfo source) {
        this(source == null ? null : source.url);
    }
}
