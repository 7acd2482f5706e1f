package com.dalnera.strings;

/**
 * Switches for a run that must not reach outside services: analyticsDisabled keeps the analytics
 * logger from being installed, disabled skips the Facebook session work at start. Both are read
 * from system properties (dalnera.analytics.disabled, dalnera.bridge.disabled) and are off by
 * default.
 */
public final class StringBridge {
    public static boolean analyticsDisabled = Boolean.getBoolean("dalnera.analytics.disabled");
    public static boolean disabled = Boolean.getBoolean("dalnera.bridge.disabled");

    private StringBridge() {
    }
}
