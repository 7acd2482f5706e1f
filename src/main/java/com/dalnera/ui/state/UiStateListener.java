package com.dalnera.ui.state;

import com.dalnera.common.appstate.background.AppStateListener;

/** A part of the UI that hears the app going to the background and coming back. */
public interface UiStateListener extends AppStateListener {
}
