package com.dalnera.common.prefs;

public class LazyPreferences {
}
