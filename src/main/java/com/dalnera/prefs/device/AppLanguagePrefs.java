package com.dalnera.prefs.device;

/** SHELL28 */
public class AppLanguagePrefs {
}
