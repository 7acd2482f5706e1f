package com.bririnix.mainfeed.controller;

import com.bririnix.mainfeed.reeltray.AbandonmentRateStore;
import com.bririnix.mainfeed.reeltray.ReelTrayStateMachine;
import com.dalnera.util.startup.tracking.StartupTracker;

/**
 * The main feed's tracking of its first load: the feed's part of the state machine, and the
 * abandonment store whose "main_feed_in_progress" the fragment sets on a cold start and a finished
 * load clears, so that the next cold start logs whether this one was left before its feed showed.
 * It hears the load of the feed's first image on a cold start.
 */
public final class MainFeedPerfLogger extends ReelTrayStateMachine
        implements com.dalnera.common.image.loader.ImageLoadListener {
    public final AbandonmentRateStore sessionStore;

    public MainFeedPerfLogger(StartupTracker startupTracker, String moduleName, AbandonmentRateStore sessionStore) {
        super(startupTracker, moduleName);
        this.sessionStore = sessionStore;
    }

    /** The feed request started (true) or failed (false). */
    public void setLoading(boolean loading) {
        if (loading) {
            startLoading();
        } else {
            this.firstState = PerfState.FAILED;
            finishIfDone();
        }
    }

    /** The feed's items came from the network and show. */
    public void setLoaded(boolean loaded) {
        if (loaded) {
            this.startupTracker.markPoint(this, "FEED_LOADED");
            this.firstState = PerfState.FROM_NETWORK;
            finishIfDone();
        }
    }

    public void setFeedLoaded(boolean loaded) {
        setLoaded(loaded);
    }

    /** The first feed image of a cold start into the feed has loaded. */
    @Override
    public void onLoaded(com.dalnera.common.image.loader.ImageRequest request, android.graphics.Bitmap bitmap) {
        this.startupTracker.markPoint(this, "FEED_IMAGE_LOADED");
    }

    @Override
    protected void onFinished() {
        if (this.sessionStore.prefs.contains("main_feed_in_progress")) {
            this.sessionStore.prefs.edit().putBoolean("main_feed_in_progress", false).apply();
        }
    }
}
