package com.dalnera.common.appstate.background;

/**
 * Told when the app goes to the background (its last activity stopped) and when it comes back to
 * the foreground (an activity started again), on the main thread.
 */
public interface AppStateListener {
    void onAppBackgrounded();

    void onAppForegrounded();
}
