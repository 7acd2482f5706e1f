package com.dalnera.preferences.app;

/** SHELL28 */
public class MainPreferences {
}
