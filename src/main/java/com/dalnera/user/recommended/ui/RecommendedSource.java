package com.dalnera.user.recommended.ui;

/**
 * The screen that shows a carousel of similar accounts, as its events name it.
 */
public enum RecommendedSource {
    PROFILE("profile");

    public final String value;

    RecommendedSource(String value) {
        this.value = value;
    }
}
