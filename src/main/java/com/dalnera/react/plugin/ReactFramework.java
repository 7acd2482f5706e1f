package com.dalnera.react.plugin;

/**
 * The framework that renders a screen, as the usage and performance logs name it.
 */
public enum ReactFramework {
    ReactNative("react_native");

    /** The name that goes into the logged events. */
    public final String loggingName;

    ReactFramework(String loggingName) {
        this.loggingName = loggingName;
    }
}
