/*
 * Records the app_state value as background or foreground in the native crash data on each
 * transition, so that value follows the latest change.
 */
package com.bririnix.process.lifecycle;

import com.facebook.breakpad.BreakpadManager;
import com.dalnera.common.appstate.background.AppStateListener;

final class BreakpadAppStateListener implements AppStateListener {
    @Override
    public final void onAppBackgrounded() {
        BreakpadManager.nativeSetCustomData("app_state", "background");
    }

    @Override
    public final void onAppForegrounded() {
        BreakpadManager.nativeSetCustomData("app_state", "foreground");
    }
}
