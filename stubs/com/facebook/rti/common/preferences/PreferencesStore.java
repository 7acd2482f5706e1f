package com.facebook.rti.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's push-client preference files (com.facebook.rti.common.preferences),
 * outside code that no registry serves: each named store is a private SharedPreferences file.
 */
public final class PreferencesStore {
    /** The store shared by the push client's parts. */
    public static final String SHARED = "rti.mqtt.shared";

    private PreferencesStore() {
    }

    public static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
