package com.facebook.browser.lite.b;

/**
 * Stand-in for the in-app browser's session (com.facebook.browser.lite.b.w), outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public final class w {
    private static final w sInstance = new w();

    private w() {
    }

    public static w a() {
        return sInstance;
    }
}
