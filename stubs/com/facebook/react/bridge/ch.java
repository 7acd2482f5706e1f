package com.facebook.react.bridge;

/**
 * Stand-in for React Native's writable map (com.facebook.react.bridge.ch), outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public interface ch {
    void putString(String key, String value);
}
