package com.dalnera.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The key's time, or defaultValue when the key has none. */
    public long get(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public int size() {
        return this.prefs.getAll().size();
    }

    /** Keeps the newest count entries (by time) and removes the rest. */
    public void trimTo(int count) {
        List<Map.Entry<String, ?>> entries = new ArrayList<>(this.prefs.getAll().entrySet());
        if (entries.size() <= count) {
            return;
        }
        entries.sort((a, b) -> Long.compare(time(b.getValue()), time(a.getValue())));
        SharedPreferences.Editor editor = this.prefs.edit();
        for (int i = Math.max(count, 0); i < entries.size(); i++) {
            editor.remove(entries.get(i).getKey());
        }
        editor.apply();
    }

    private static long time(Object value) {
        return value instanceof Long ? (Long) value : 0L;
    }
}
