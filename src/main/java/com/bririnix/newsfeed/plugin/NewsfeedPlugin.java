package com.bririnix.newsfeed.plugin;

import android.support.v4.app.Fragment;

/**
 * What the activity feed part offers the rest of the app: the "You" feed screen that the news
 * tab shows. The app's start sets instance.
 */
public abstract class NewsfeedPlugin {
    public static NewsfeedPlugin instance;

    /** The news tab's root fragment. */
    public abstract Fragment newNewsfeedFragment();
}
