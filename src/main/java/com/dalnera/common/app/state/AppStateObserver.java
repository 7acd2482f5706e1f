package com.dalnera.common.app.state;

import com.dalnera.common.appstate.background.AppStateListener;

/**
 * An observer of the app's foreground and background changes.
 */
public interface AppStateObserver extends AppStateListener {
}
