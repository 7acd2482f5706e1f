package com.bririnix.navigation;

import com.bririnix.tab.TabId;

/**
 * The five tabs of the main screen, in bar order. A tab's name is its tag in the tab host
 * (toString), and analyticsName is the module named when navigation to it is logged (moduleName,
 * the same name, as the tab host's click logging reads it). The main tabs of the TabHostManager.
 */
public enum MainTab implements TabId {
    FEED("feed_timeline"),
    SEARCH("explore_popular"),
    SHARE("share"),
    NEWS("newsfeed"),
    PROFILE("self_profile");

    public final String analyticsName;
    public final String moduleName;

    MainTab(String analyticsName) {
        this.analyticsName = analyticsName;
        this.moduleName = analyticsName;
    }
}
