package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's analytics sink (com.facebook.w.a.v), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class v {
    final com.facebook.xanalytics.XAnalyticsAdapterHolder analytics;

    public v(com.facebook.xanalytics.XAnalyticsAdapterHolder analytics) {
        this.analytics = analytics;
    }
}
