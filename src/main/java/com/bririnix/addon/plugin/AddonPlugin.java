package com.bririnix.addon.plugin;

/**
 * The add-ons part of the app, installed at start through the static instance.
 */
public abstract class AddonPlugin {
    /** Null until the app's initializer installs the implementation. */
    public static AddonPlugin instance;
}
