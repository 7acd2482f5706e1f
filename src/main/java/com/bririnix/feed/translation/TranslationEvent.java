/*
 * Lists the analytics events of the translation buttons. log() sends an event with that name and
 * the module "profile" through the shared AnalyticsLogger instance.
 */
package com.bririnix.feed.translation;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Analytics events of the translation buttons.
 */
public enum TranslationEvent {
    BIO_TRANSLATION_BUTTON_TAPPED("bio_translation_button_tapped");

    private final String eventName;

    TranslationEvent(String eventName) {
        this.eventName = eventName;
    }

    public void log() {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create(this.eventName, "profile"));
    }
}
