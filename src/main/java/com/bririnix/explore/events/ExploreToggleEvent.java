package com.bririnix.explore.events;

import com.dalnera.common.events.Event;

/**
 * Posted when a sheet or dialog opens over explore (autoplay is turned off) and when it is
 * dismissed again (autoplay is turned back on).
 */
public class ExploreToggleEvent implements Event {
    public final boolean enabled;

    private ExploreToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /** The overlay was closed: explore may autoplay again. */
    public static ExploreToggleEvent create() {
        return sheetDismissed();
    }

    public static ExploreToggleEvent sheetDismissed() {
        return new ExploreToggleEvent(true);
    }

    public static ExploreToggleEvent sheetShown() {
        return new ExploreToggleEvent(false);
    }
}
