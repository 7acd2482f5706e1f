package com.facebook.react.bridge;

/**
 * Stand-in for a React Native callback handle (com.facebook.react.bridge.cb), outside code that no registry serves; the React Native bridge itself is not part of this build.
 * The code only hands it on.
 */
public interface cb {
}
