package com.dalnera.service.persistentcookiestore;

import java.net.HttpCookie;

/**
 * Reads single cookies of an account's persistent store: the session id, the auth token, or any
 * named cookie.
 */
public final class CookieStore {
    private CookieStore() {
    }

    public static HttpCookie getCookie(String userId, String name) {
        return PersistentCookieStore.forUser(userId).getCookie(name);
    }

    /** The value of the account's "sessionid" cookie, or null. */
    public static String getSessionId(String userId) {
        HttpCookie cookie = getCookie(userId, "sessionid");
        return cookie == null ? null : cookie.getValue();
    }

    /** The value of the account's "ds_user_id" cookie (whom the server logged in), or null. */
    public static String getAuthToken(String userId) {
        HttpCookie cookie = getCookie(userId, "ds_user_id");
        return cookie == null ? null : cookie.getValue();
    }
}
