/*
 * Logs an analytics event each time a LocaleChangedEvent is posted while LanguageFragment has this
 * listener registered. The event names the fragment as its module and carries three values: the
 * locale string from the event, the chosen locale's code, and the system configuration's locale at
 * the time of logging.
 */
package com.bririnix.settings.language;

import android.content.res.Resources;

import com.bririnix.locale.LocaleChangedEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;

final class LocaleChangeEventListener implements EventListener {
    final LanguageFragment fragment;

    LocaleChangeEventListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override
    public final void onEvent(Event event) {
        LocaleChangedEvent localeChangedEvent = (LocaleChangedEvent) event;
        LanguageFragment languageFragment = this.fragment;
        String fromLocale = localeChangedEvent.fromLocale;
        String toLocale = localeChangedEvent.toLocale.code;
        // Resources.getSystem() reads the device configuration rather than the app resources that
        // applyToResources updates, so device_locale reflects the phone setting.
        AnalyticsEvent module = AnalyticsEvent.create("ig_app_language_changed_settings", languageFragment).withParam("from_locale", fromLocale).withParam("to_locale", toLocale).withParam("device_locale", Resources.getSystem().getConfiguration().locale.toString());
        AnalyticsLogger.getInstance().logEvent(module);
    }
}
