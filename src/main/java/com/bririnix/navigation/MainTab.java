package com.bririnix.navigation;

/**
 * The five tabs of the main screen, in bar order. A tab's name is its tag in the tab host
 * (toString), and analyticsName is the module named when navigation to it is logged.
 */
public enum MainTab {
    FEED("feed_timeline"),
    SEARCH("explore_popular"),
    SHARE("share"),
    NEWS("newsfeed"),
    PROFILE("self_profile");

    public final String analyticsName;

    MainTab(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
