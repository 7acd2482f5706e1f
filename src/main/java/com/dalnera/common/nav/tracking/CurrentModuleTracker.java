package com.dalnera.common.nav.tracking;

/**
 * The name of the module (screen) the user is on, as NavigationLogger last recorded it; null
 * before the first screen.
 */
public final class CurrentModuleTracker {
    public static volatile String currentModule;

    private CurrentModuleTracker() {
    }
}
