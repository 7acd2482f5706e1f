package com.dalnera.share.facebook;

import android.content.SharedPreferences;

/**
 * Whether the account is linked to Facebook, kept beside the Facebook session. The linked token
 * is what push registration sends along.
 */
public final class LinkedAccountStore {
    private LinkedAccountStore() {
    }

    /** Unlinking forgets the stored token too. */
    public static void setLinked(boolean linked) {
        SharedPreferences.Editor editor = FacebookSession.prefs().edit().putBoolean("linked", linked);
        if (!linked) {
            editor.remove("access_token").remove("user_id").remove("token_time");
        }
        editor.apply();
        FacebookSession.refresh();
    }

    /** The linked account's token, or null when the account is not linked. */
    public static String getAccountToken() {
        return FacebookSession.prefs().getBoolean("linked", true) ? FacebookSession.getAccessToken() : null;
    }
}
