/*
 * Logs an options_logout_all_tapped tap, then asks the fragment's logout handler to log out the
 * session with the flag set to true. The single-logout rows pass false instead.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.util.logging.TapLogger;

final class LogoutAllClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LogoutAllClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned id is handed to the closing trace call at the end of the handler.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1706179107);
        TapLogger.log("options_logout_all_tapped", this.settingsFragment);
        this.settingsFragment.logoutHandler.logout(this.settingsFragment.session, true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1023877325, traceId);
    }
}
