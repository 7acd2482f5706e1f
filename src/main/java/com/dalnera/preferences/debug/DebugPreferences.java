package com.dalnera.preferences.debug;

/** SHELL28 */
public class DebugPreferences {
}
