/*
 * Consent states keyed by the integer codes 0 to 5 read from the consent_state JSON field.
 */
package com.dalnera.consent;

public enum ConsentState {
    NOTSEEN(0),
    SEEN(1),
    CONSENT(2),
    WITHDRAW(3),
    NOTAPPLICABLE(4),
    BLOCKING(5);
    
    int value;

    private ConsentState(int value) {
        this.value = value;
    }

    /**
     * Scans the values in order; an unmatched code such as 6 or -1 returns null.
     */
    public static ConsentState fromValue(int value) {
        for (ConsentState consentState : values()) {
            if (consentState.value == value) {
                return consentState;
            }
        }
        return null;
    }
}
