package com.bririnix.tracing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the trace configuration that the app's profiler records under (a JSON object), across
 * starts, in its own preferences file.
 */
public final class TraceConfigStore {
    private static final String KEY_CONFIG = "trace_config";

    private final SharedPreferences prefs;

    public TraceConfigStore(Context context) {
        this.prefs = context.getSharedPreferences("trace_config_store", Context.MODE_PRIVATE);
    }

    /** The stored configuration, or null when there is none. */
    public String getConfig() {
        return this.prefs.getString(KEY_CONFIG, null);
    }

    public void saveConfig(String json) {
        this.prefs.edit().putString(KEY_CONFIG, json).apply();
    }

    public void clear() {
        this.prefs.edit().remove(KEY_CONFIG).apply();
    }
}
