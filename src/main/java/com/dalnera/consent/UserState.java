package com.dalnera.consent;

/**
 * Who goes through the consent flow, as its analytics report it.
 */
public enum UserState {
    EXISTING_USER("existing_user"),
    UNKNOWN("unknown");

    private final String label;

    UserState(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
