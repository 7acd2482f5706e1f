package com.bririnix.push;

/**
 * Settings of the push registration.
 */
public final class PushConstants {
    /** How long a registration with the server stays good before it is made again (one day). */
    public static final long REGISTRATION_INTERVAL_MS = 24L * 60L * 60L * 1000L;

    private PushConstants() {
    }
}
