package com.bririnix.newsfeed.impl;

import android.support.v4.app.Fragment;

import com.bririnix.newsfeed.ads.NewsfeedPagerFragment;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;

/** The app's activity feed plugin: the news tab's root is the pager that holds the "You" feed. */
public final class NewsfeedPluginImpl extends NewsfeedPlugin {
    @Override
    public Fragment newNewsfeedFragment() {
        return new NewsfeedPagerFragment();
    }
}
