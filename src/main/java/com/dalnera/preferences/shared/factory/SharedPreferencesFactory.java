package com.dalnera.preferences.shared.factory;

/** SHELL28 */
public class SharedPreferencesFactory {
}
