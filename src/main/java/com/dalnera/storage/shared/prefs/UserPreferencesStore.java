package com.dalnera.storage.shared.prefs;

/** SHELL28 */
public class UserPreferencesStore {
}
