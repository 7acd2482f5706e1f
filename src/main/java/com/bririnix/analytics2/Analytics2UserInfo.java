package com.bririnix.analytics2;

/**
 * The logged-in user as the Analytics2 logger knows it: the Facebook token given at start (null
 * when the user has not connected Facebook).
 */
public final class Analytics2UserInfo {
    public final String facebookToken;

    public Analytics2UserInfo(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
