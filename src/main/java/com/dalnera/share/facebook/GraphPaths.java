package com.dalnera.share.facebook;

/**
 * Graph API paths the app posts to.
 */
public final class GraphPaths {
    /** The app's event log (install and activation events). */
    public static final String APP_EVENTS = "activities";

    private GraphPaths() {
    }
}
