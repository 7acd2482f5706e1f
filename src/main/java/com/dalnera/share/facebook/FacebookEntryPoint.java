package com.dalnera.share.facebook;

/**
 * Where a Facebook connect or link flow was started from, as analytics names it.
 */
public enum FacebookEntryPoint {
    DEFAULT("default"),
    NUX_MAIN_SCREEN("nux_main_screen"),
    SUGGESTED_USERS_FEED_UNIT("suggested_users_feed_unit"),
    SHARE_ADVANCED_SETTINGS("share_advanced_settings"),
    FOLLOW_PEOPLE("follow_people");

    public final String analyticsName;

    FacebookEntryPoint(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
