package com.dalnera.common.app.background;

import com.dalnera.common.appstate.background.AppStateListener;

/**
 * A screen that pauses its work while the app is in the background.
 */
public interface AppBackgroundListener extends AppStateListener {
}
