package com.bririnix.tab;

/**
 * The five tabs of the main screen's tab host, in bar order; a tab's name keys its saved state
 * and moduleName is the module logged when the tab is clicked.
 */
public enum MainTabId implements TabId {
    FEED("feed_timeline"),
    SEARCH("explore_popular"),
    SHARE("share"),
    NEWS("newsfeed"),
    PROFILE("self_profile");

    public final String moduleName;

    MainTabId(String moduleName) {
        this.moduleName = moduleName;
    }
}
