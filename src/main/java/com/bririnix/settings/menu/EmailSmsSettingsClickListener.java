/*
 * Opens email and SMS notification settings as a React Native app. It first records React Native
 * usage under a feature key, then builds a launcher for the session with the app name, gives it a
 * localized title and launches it on the activity.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.react.plugin.ImplementationLogger;
import com.dalnera.react.plugin.ReactFramework;
import com.dalnera.react.plugin.ReactPlugin;

final class EmailSmsSettingsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    EmailSmsSettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1253716626);
        // Usage is logged before the launcher is built, so it is recorded whatever the launch does
        // afterwards.
        ImplementationLogger.INSTANCE.logUsage(ReactFramework.ReactNative, "email_sms_notification_settings");
        ReactPlugin.getInstance().newReactNativeLauncher(this.settingsFragment.session, "EmailSmsSettingsApp")
                .setTitle(this.settingsFragment.getString(R.string.email_sms_notification_settings))
                .launch(this.settingsFragment.getActivity());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 209217178, traceId);
    }
}
