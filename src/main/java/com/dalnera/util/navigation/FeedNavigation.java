package com.dalnera.util.navigation;

/** Shell. */
public abstract class FeedNavigation {
}
