package com.dalnera.business.plugin;

/**
 * The business part of the app as the rest of the app holds it: set up at start
 * (AppInitializer) and reached through the static instance field.
 */
public abstract class BusinessPlugin {
    /** Stays null until the app's start sets it. */
    public static BusinessPlugin instance;
}
