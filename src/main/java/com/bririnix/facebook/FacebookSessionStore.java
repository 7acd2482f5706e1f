package com.bririnix.facebook;

import com.dalnera.share.facebook.FacebookSession;

/**
 * The stored Facebook session (FacebookSession's token and user id), for the sign-up suggestions.
 */
public final class FacebookSessionStore {
    private static final FacebookSessionStore INSTANCE = new FacebookSessionStore();

    private FacebookSessionStore() {
    }

    public static FacebookSessionStore getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return FacebookSession.getAccessToken();
    }

    public String getUserId() {
        return FacebookSession.getUserId();
    }
}
