/*
 * A lazily created singleton around the research_tool_preference store. The settings listeners
 * write to this store, and the query methods here read from it.
 */
package com.bririnix.research;

import android.content.SharedPreferences;

import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;

public final class ResearchSettings {

    public SharedPreferences prefs;
    public static ResearchSettings instance;

    private ResearchSettings() {
        this.prefs = SharedPreferencesFactory.get("research_tool_preference");
    }

    /**
     * Synchronized so that two threads making the first call at once end up with one instance.
     */
    public static synchronized ResearchSettings getInstance() {
        if (instance == null) {
            instance = new ResearchSettings();
        }
        return instance;
    }

    public final void clearSettings() {
        this.prefs.edit().clear().apply();
        // The next getInstance call builds a fresh wrapper, but callers that kept the old one
        // still hold it.
        instance = null;
    }

    public final boolean isLowDataModeEnabled() {
        // True only when both low-data switches are on.
        return this.prefs.getBoolean("low_data_mode_enable", false) && this.prefs.getBoolean("low_data_mode_experience", false);
    }

    public final boolean hasColdStartTime() {
        // Zero means unset, which matches both an absent key and the disabled choice.
        return this.prefs.getLong("cold_start_time", 0L) != 0L;
    }
}
