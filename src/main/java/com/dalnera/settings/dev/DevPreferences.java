package com.dalnera.settings.dev;

/** SHELL28 */
public class DevPreferences {
}
