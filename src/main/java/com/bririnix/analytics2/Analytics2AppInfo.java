package com.bririnix.analytics2;

/**
 * The app as the Analytics2 logger reports it: app id, version name and version code. Set once at
 * start with init; ensureInitialized checks that it was before the logger is built.
 */
public final class Analytics2AppInfo {
    public static volatile Analytics2AppInfo instance;

    public final String appId;
    public final String appVersion;
    public final int appBuild;

    Analytics2AppInfo(String appId, String appVersion, int appBuild) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
    }

    public static void init(String appId, String versionName, int versionCode) {
        instance = new Analytics2AppInfo(appId, versionName, versionCode);
    }

    public static void ensureInitialized() {
        if (instance == null) {
            throw new IllegalStateException("Analytics2AppInfo.init was not called");
        }
    }
}
