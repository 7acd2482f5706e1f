package com.dalnera.util.navigation;

/**
 * The feed's navigation between its screens, set once at start by the app.
 */
public abstract class FeedNavigation {
    public static FeedNavigation instance;
}
