package com.bririnix.locale;

import com.dalnera.common.events.Event;

/**
 * Posted when the user switches the app's language: the chosen item and the locale that was in
 * effect before.
 */
public final class LocaleChangedEvent implements Event {
    public final LocaleItem toLocale;
    public final String fromLocale;

    public LocaleChangedEvent(LocaleItem toLocale, String fromLocale) {
        this.toLocale = toLocale;
        this.fromLocale = fromLocale;
    }
}
