package com.dalnera.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A named preferences file whose writes are collected and only stored by commit(), so a batch of
 * changes lands at once. Reads see the stored values.
 */
public final class LazyPreferences {
    private static Context appContext;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor pending;

    public LazyPreferences(Context context, String name) {
        synchronized (LazyPreferences.class) {
            appContext = context.getApplicationContext();
        }
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Deletes the named file; does nothing before any LazyPreferences has been opened. */
    public static synchronized void deletePreferences(String name) {
        if (appContext != null) {
            appContext.deleteSharedPreferences(name);
        }
    }

    public final synchronized Set<String> getStringSet(String key, HashSet<String> defaultValue) {
        Set<String> stored = this.prefs.getStringSet(key, null);
        // The stored set must not be changed by callers, so they get a copy.
        return stored != null ? new HashSet<>(stored) : defaultValue;
    }

    public final synchronized boolean containsInStringSet(String key, String value) {
        Set<String> stored = this.prefs.getStringSet(key, null);
        return stored != null && stored.contains(value);
    }

    public final synchronized void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public final synchronized void putStringSet(String key, Set<String> value) {
        editor().putStringSet(key, new HashSet<>(value));
    }

    /** Stores the collected writes; returns false when they could not be written. */
    public final synchronized boolean commit() {
        if (this.pending == null) {
            return true;
        }
        boolean written = this.pending.commit();
        this.pending = null;
        return written;
    }

    private SharedPreferences.Editor editor() {
        if (this.pending == null) {
            this.pending = this.prefs.edit();
        }
        return this.pending;
    }
}
