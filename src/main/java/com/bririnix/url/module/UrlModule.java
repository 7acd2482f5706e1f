package com.bririnix.url.module;

/**
 * The app's screens that links name: the deep-link host of each, and its module name (the
 * analytics module, which is also the path that the current-module tracker reports).
 */
public enum UrlModule {
    MAIN_FEED("mainfeed", "feed_timeline"),
    EXPLORE("explore", "explore_popular");

    public final String host;
    public final String moduleName;
    public final String path;
    public final String analyticsName;

    UrlModule(String host, String moduleName) {
        this.host = host;
        this.moduleName = moduleName;
        this.path = moduleName;
        this.analyticsName = moduleName;
    }
}
