package com.facebook.react.bridge;

/**
 * Stand-in for React Native's callback to JavaScript (com.facebook.react.bridge.e), outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public interface e {
    /** Calls the JavaScript function with the arguments. */
    void a(Object... args);
}
