package com.dalnera.storage.prefs.shared;

/** SHELL28 */
public class SharedPreferencesProvider {
}
