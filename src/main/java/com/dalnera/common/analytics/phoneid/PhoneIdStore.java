package com.dalnera.common.analytics.phoneid;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

import java.util.UUID;

/**
 * The phone id: a random id made once for this installation and kept in shared preferences, sent
 * with signup and lookup requests so the server can tell requests from the same phone.
 */
public final class PhoneIdStore {
    static final String PREFS_NAME = "phone_id";
    static final String KEY_ID = "phone_id";
    static final String KEY_CREATED = "created_ms";

    private static PhoneIdStore instance;
    private final SharedPreferences prefs;

    PhoneIdStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized PhoneIdStore getInstance() {
        if (instance == null) {
            instance = new PhoneIdStore(AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** The phone id, made and stored on first use. */
    public synchronized String getPhoneId() {
        String id = this.prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            this.prefs.edit().putString(KEY_ID, id).putLong(KEY_CREATED, System.currentTimeMillis()).apply();
        }
        return id;
    }

    public String getCurrentPhoneId() {
        return getPhoneId();
    }
}
