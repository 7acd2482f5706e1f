/*
 * Names the consent and terms-of-service analytics events; toString returns the wire name, which
 * ConsentAnalytics.createEvent uses as the event name, so changing a string changes the logged
 * event name while renaming a constant does not.
 */
package com.dalnera.consent;

public enum ConsentAnalyticsEvent {
    PARENTAL_CONSENT_ENTRY("instagram_parental_consent_entry"),
    PARENTAL_CONSENT_ACTION("instagram_parental_consent_action"),
    PARENTAL_CONSENT_VIEW("instagram_parental_consent_view"),
    PARENTAL_CONSENT_EMAIL_FAILURE("instagram_parental_consent_email_failure"),
    PARENTAL_CONSENT_EMAIL_SUCCESS("instagram_parental_consent_email_success"),
    TOS_ENTRY("instagram_tos_flow_entry"),
    TOS_ACTION("instagram_tos_flow_action"),
    TOS_VIEW("instagram_tos_flow_view");
    
    private String eventName;

    private ConsentAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final String toString() {
        return this.eventName;
    }
}
