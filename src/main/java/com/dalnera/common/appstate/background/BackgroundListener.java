package com.dalnera.common.appstate.background;

/**
 * A screen or part that reacts when the app goes to the background and comes back.
 */
public interface BackgroundListener extends AppStateListener {
}
