package com.bririnix.tracing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored trace configuration, parsed: config is null when none is stored, and the profiler
 * then records under its plain defaults.
 */
public final class TraceConfigSettings {
    public final JSONObject config;

    public TraceConfigSettings(TraceConfigStore store) throws JSONException {
        String json = store.getConfig();
        this.config = json == null ? null : new JSONObject(json);
    }
}
