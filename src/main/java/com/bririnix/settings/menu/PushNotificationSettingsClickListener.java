/*
 * Opens push notification settings in one of two forms, chosen by an experiment flag. When the
 * flag is on, React Native usage is logged and a React Native app is launched with a localized
 * title. When it is off, the web preferences page opens through SettingsNavigator.openWebPage with
 * the same title.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.react.plugin.ImplementationLogger;
import com.dalnera.react.plugin.ReactFramework;
import com.dalnera.react.plugin.ReactPlugin;

final class PushNotificationSettingsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    PushNotificationSettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 422321145);
        // The flag value is unboxed with booleanValue, so a null value would throw here.
        if (AccessExperiments.reactNativePushNotificationSettingsEnabled.getValue().booleanValue()) {
            ImplementationLogger.INSTANCE.logUsage(ReactFramework.ReactNative, "push_notification_settings");
            ReactPlugin.getInstance().newReactNativeLauncher(this.settingsFragment.session, "PushSettingsApp")
                    .setTitle(this.settingsFragment.getString(R.string.push_notification_settings))
                    .launch(this.settingsFragment.getActivity());
        } else {
            // The context is only needed on this branch, where it launches the web view and
            // resolves the title.
            Context context = this.settingsFragment.getContext();
            SettingsNavigator.openWebPage(context, this.settingsFragment.session, "/push/preferences/", context.getString(R.string.push_notification_settings));
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1127492313, traceId);
    }
}
