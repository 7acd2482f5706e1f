package com.dalnera.graphql.facebook.enums;

/**
 * Where the appeal of a rejected promotion stands.
 */
public enum AppealStatus {
    NONE,
    IN_REVIEW,
    WAITING_FOR_ADVERTISER,
    PERMANENTLY_CLOSED;

    /** The status of the given name; null for a name this app does not know. */
    public static AppealStatus fromValue(String value) {
        for (AppealStatus status : values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        return null;
    }
}
