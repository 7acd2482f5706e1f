package com.dalnera.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * A persistent map from keys to times (milliseconds), kept in the shared preferences file of the
 * given name.
 */
public final class TimestampStore {
    private final SharedPreferences prefs;

    private TimestampStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static TimestampStore forName(String name) {
        return new TimestampStore(AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, long timestamp) {
        this.prefs.edit().putLong(key, timestamp).apply();
    }

    public int size() {
        return this.prefs.getAll().size();
    }
}
