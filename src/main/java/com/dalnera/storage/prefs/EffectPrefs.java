package com.dalnera.storage.prefs;

/** SHELL28 */
public class EffectPrefs {
}
