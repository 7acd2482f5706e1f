package com.bririnix.autologin;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * The account and one-time credential kept on the device for an auto-login link (the "autologin"
 * deep link). The login screen reads them when it was opened for auto-login; both are null when
 * none is kept.
 */
public final class AutoLoginStore {
    static final String PREFS_NAME = "autologin";
    private static AutoLoginStore instance;

    private final SharedPreferences prefs;

    AutoLoginStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AutoLoginStore getInstance() {
        if (instance == null) {
            instance = new AutoLoginStore(AppContextHolder.context);
        }
        return instance;
    }

    public String getAccount() {
        return this.prefs.getString("account", null);
    }

    public String getCredential() {
        return this.prefs.getString("credential", null);
    }
}
