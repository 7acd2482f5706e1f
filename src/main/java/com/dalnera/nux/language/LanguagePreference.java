package com.dalnera.nux.language;

import com.dalnera.settings.prefs.AppPreferences;

/**
 * The app-wide preference that holds the picked language (read by LocaleUtils): its key and the
 * value stored under it now.
 */
public final class LanguagePreference {
    public final String preferenceKey;

    public LanguagePreference(String preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

    /** The stored locale code, or null when the app follows the device's language. */
    public final String getCurrentValue() {
        return AppPreferences.getInstance().prefs.getString(this.preferenceKey, null);
    }
}
