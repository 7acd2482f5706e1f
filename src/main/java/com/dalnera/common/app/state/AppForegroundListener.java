package com.dalnera.common.app.state;

import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Does its work when the app comes to the foreground, and stops it when the app leaves.
 */
public interface AppForegroundListener extends AppStateListener {
}
