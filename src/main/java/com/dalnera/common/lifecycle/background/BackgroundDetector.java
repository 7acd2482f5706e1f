package com.dalnera.common.lifecycle.background;

import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Tells whether the app is coming back from the background: true once the app has gone to the
 * background after being in front, until an activity brings it to the front again. A cold start
 * is not a return. Listeners are those of AppStateTracker.
 */
public final class BackgroundDetector implements AppStateListener {
    public static final BackgroundDetector instance = new BackgroundDetector();

    private volatile boolean backgrounded;

    private BackgroundDetector() {
        AppStateTracker.instance.addListener(this);
    }

    public boolean wasBackgrounded() {
        return this.backgrounded && AppStateTracker.isInBackground();
    }

    public void addListener(AppStateListener listener) {
        AppStateTracker.instance.addListener(listener);
    }

    public void removeListener(AppStateListener listener) {
        AppStateTracker.instance.removeListener(listener);
    }

    @Override
    public void onAppBackgrounded() {
        this.backgrounded = true;
    }

    @Override
    public void onAppForegrounded() {
    }
}
