package com.dalnera.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * The settings of the app on this device, whoever is logged in: developer and debug switches,
 * the app language, push registration dates and the like. The app's start creates the instance;
 * getInstance() creates it on first use otherwise.
 */
public final class AppPreferences {
    public static AppPreferences instance;

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(AppContextHolder.context);
        }
        return instance;
    }

    /** The language the user picked for the app (a locale code), or null for the device's. */
    public void setLocale(String localeCode) {
        if (localeCode == null) {
            this.prefs.edit().remove("fb_language_locale").apply();
        } else {
            this.prefs.edit().putString("fb_language_locale", localeCode).apply();
        }
    }

    public void setBackupCodesScreenshotTaken(boolean taken) {
        this.prefs.edit().putBoolean("backup_codes_screenshot_taken", taken).apply();
    }
}
