/*
 * Logs the same options_logout_tapped event as the plain logout row. It then calls the fragment's
 * logout handler for the session with false, where the logout-all row passes true.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.util.logging.TapLogger;

final class LogoutCurrentClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LogoutCurrentClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1695966335);
        TapLogger.log("options_logout_tapped", this.settingsFragment);
        this.settingsFragment.logoutHandler.logout(this.settingsFragment.session, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1373896721, traceId);
    }
}
