/*
 * Applies a language picked from a list row. It stores the row's code as the app locale, reapplies
 * resources from the adapter's context, posts a LocaleChangedEvent, and restarts into the main
 * activity from the adapter's activity. The sequence matches the system-row listener, except that
 * the chosen code is saved instead of cleared.
 */
package com.bririnix.settings.language;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.locale.LocaleChangedEvent;
import com.bririnix.locale.LocaleItem;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.platform.launch.ActivityLauncher;
import com.dalnera.util.intents.main.MainActivityIntents;

final class LocaleClickListener implements View.OnClickListener {
    final LanguageAdapter adapter;
    final LocaleItem locale;

    LocaleClickListener(LanguageAdapter adapter, LocaleItem localeItem) {
        this.adapter = adapter;
        this.locale = localeItem;
    }

    @Override
    public final void onClick(View v) {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1422475275);
        // Read before the new code is saved and passed as the string argument of the event.
        String deviceLocale = LocaleUtils.getDeviceLocale().toString();
        AppPreferences.getInstance().setLocale(this.locale.code);
        LocaleUtils.applyToResources(this.adapter.context.getResources());
        EventBus.instance.post(new LocaleChangedEvent(this.locale, deviceLocale));
        Activity activity = this.adapter.activity;
        Intent intent = MainActivityIntents.createIntent(activity, 0);
        // Saving, applying and posting all happen before the restart, so the relaunched main
        // activity starts after the new code is stored.
        activity.finish();
        ActivityLauncher.instance.launch(intent, activity);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1985284964, plan);
    }
}
