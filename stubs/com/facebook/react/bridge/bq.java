package com.facebook.react.bridge;

/**
 * Stand-in for React Native's promise (com.facebook.react.bridge.bq), outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public interface bq {
    /** Resolves the promise with the value. */
    void a(Object value);

    /** Rejects the promise with the error. */
    void a(Throwable error);

    /** Rejects the promise with an error code and message. */
    void a(String code, String message);
}
