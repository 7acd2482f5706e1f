package com.facebook.react.bridge;

/**
 * Stand-in for React Native's readable map (com.facebook.react.bridge.ca), outside code that no registry serves; the React Native bridge itself is not part of this build.
 * The code only hands it on.
 */
public interface ca {
}
