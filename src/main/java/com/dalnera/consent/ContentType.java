package com.dalnera.consent;

/**
 * What a consent item asks about: the terms, the user's age, or a parent's approval.
 */
public enum ContentType {
    TOS("tos"),
    AGE_CONSENT("age_consent"),
    PARENTAL_CONSENT("parental_consent"),
    UNKNOWN("unknown");

    final String key;

    ContentType(String key) {
        this.key = key;
    }

    public static ContentType fromKey(String key) {
        for (ContentType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
