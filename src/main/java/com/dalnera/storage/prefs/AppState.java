package com.dalnera.storage.prefs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What holds for as long as the app runs: the content warnings the user has already agreed to
 * see past (asked again after the app restarts).
 */
public final class AppState {
    private static AppState instance;

    public final Set<String> acknowledgedWarnings = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
