package com.bririnix.feed.navigation;

import com.dalnera.util.navigation.FeedNavigation;

/**
 * The app's FeedNavigation, set at start (AppInitializer); FeedNavigation declares no operation of
 * its own yet.
 */
public final class FeedNavigationImpl extends FeedNavigation {
}
