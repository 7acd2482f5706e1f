package com.dalnera.preferences.shared.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * A preferences file of the app by name, shared by every account on the device.
 */
public final class SharedPreferencesFactory {
    private SharedPreferencesFactory() {
    }

    public static SharedPreferences get(String name) {
        return AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
