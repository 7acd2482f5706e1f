package com.dalnera.storage.prefs;

import com.dalnera.settings.prefs.AppPreferences;

/**
 * The photo edit effect that the user picked last, as its serialized form.
 */
public final class EffectPrefs {
    private EffectPrefs() {
    }

    public static void save(String serializedEffectType) {
        AppPreferences.getInstance().prefs.edit().putString("last_edit_effect_type", serializedEffectType).apply();
    }
}
