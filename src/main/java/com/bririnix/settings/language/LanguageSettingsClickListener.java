/*
 * Resets the app to the device language when the system-locale row is tapped. It records the
 * device locale, clears the saved app locale, reapplies resources and posts a LocaleChangedEvent
 * so the registered listener logs the change. It then finishes the activity and launches the main
 * activity so screens are rebuilt in the new language.
 */
package com.bririnix.settings.language;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.locale.LocaleChangedEvent;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.platform.launch.ActivityLauncher;
import com.dalnera.util.intents.main.MainActivityIntents;

final class LanguageSettingsClickListener implements View.OnClickListener {
    final LanguageFragment fragment;

    LanguageSettingsClickListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override
    public final void onClick(View v) {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -370070079);
        // Captured before the preference changes and passed as the string argument of the event.
        String deviceLocale = LocaleUtils.getDeviceLocale().toString();
        AppPreferences.getInstance().setLocale(null);
        // The resources go back to the device's locale before the event and the restart.
        LocaleUtils.applyToResources(this.fragment.getContext().getResources());
        EventBus.instance.post(new LocaleChangedEvent(LocaleUtils.getSystemLocaleItem(), deviceLocale));
        Activity activity = this.fragment.getActivity();
        Intent intent = MainActivityIntents.createIntent(activity, 0);
        // The current activity is finished and a fresh main activity is launched from it, so this
        // screen does not stay on the stack with the old strings.
        activity.finish();
        ActivityLauncher.instance.launch(intent, activity);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 743219962, plan);
    }
}
