package com.dalnera.prefs.user;

/** SHELL28 */
public class UserPreferences {
}
