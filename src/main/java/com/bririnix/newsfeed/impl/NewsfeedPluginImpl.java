package com.bririnix.newsfeed.impl;

import android.support.v4.app.Fragment;

import com.bririnix.newsfeed.ads.NewsfeedYouFragment;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;

/** The app's activity feed plugin. */
public final class NewsfeedPluginImpl extends NewsfeedPlugin {
    @Override
    public Fragment newNewsfeedFragment() {
        return new NewsfeedYouFragment();
    }
}
