package com.bririnix.direct.analytics;

/**
 * What a direct fetch loaded, as its analytics event names it.
 */
public enum AnalyticsThreadType {
    Thread("thread");

    public final String analyticsName;

    AnalyticsThreadType(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
