/*
 * Logs an options_logout_tapped tap against the settings fragment, then asks its logout handler to
 * log out the session with the flag false. The logout-all row sets that flag to true.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.util.logging.TapLogger;

final class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LogoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1139536234);
        // The tap is logged before logout runs.
        TapLogger.log("options_logout_tapped", this.settingsFragment);
        this.settingsFragment.logoutHandler.logout(this.settingsFragment.session, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 271541887, traceId);
    }
}
