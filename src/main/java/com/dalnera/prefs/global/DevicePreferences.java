package com.dalnera.prefs.global;

/** SHELL28 */
public class DevicePreferences {
}
