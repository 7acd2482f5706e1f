package com.bririnix.direct.analytics;

/**
 * The direct screen whose load time is logged.
 */
public enum DirectSurface {
    Inbox("inbox");

    public final String analyticsName;

    DirectSurface(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
