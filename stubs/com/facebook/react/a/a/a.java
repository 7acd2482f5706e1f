package com.facebook.react.a.a;

/**
 * Stand-in for the React Native build settings (com.facebook.react.a.a.a), outside code that no
 * registry serves: a says whether React Native's developer support is built in. The React Native
 * bridge is not available here, so it is not.
 */
public final class a {
    public static final boolean a = false;

    private a() {
    }
}
