package com.dalnera.settings.prefs;

/** SHELL28 */
public class AppPreferences {
}
