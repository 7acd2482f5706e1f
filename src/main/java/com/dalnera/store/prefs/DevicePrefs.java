package com.dalnera.store.prefs;

/** SHELL28 */
public class DevicePrefs {
}
