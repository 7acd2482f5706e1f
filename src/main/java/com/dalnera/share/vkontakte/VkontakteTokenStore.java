package com.dalnera.share.vkontakte;

import android.content.SharedPreferences;

import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;

/**
 * The VK (VKontakte) login of the device: its access token and VK user id, kept in the
 * "vkontaktePreferences" file until it is dropped.
 */
public final class VkontakteTokenStore {
    static final String PREFS_NAME = "vkontaktePreferences";

    private VkontakteTokenStore() {
    }

    private static SharedPreferences prefs() {
        return SharedPreferencesFactory.get(PREFS_NAME);
    }

    public static String getAccessToken() {
        return prefs().getString("access_token", null);
    }

    public static String getUserId() {
        return prefs().getString("user_id", null);
    }

    public static void save(String accessToken, String userId) {
        prefs().edit().putString("access_token", accessToken).putString("user_id", userId).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
