package com.dalnera.share.facebook;

/**
 * The surface a Facebook friend invite came from, as analytics names it (referring_screen).
 */
public enum FacebookInviteEntryPoint {
    NETEGO("netego"),
    FEED("feed");

    public final String analyticsName;

    FacebookInviteEntryPoint(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
