package com.facebook.browser.lite.a;

/**
 * Stand-in for the in-app browser's switch for its start-up prefetch (com.facebook.browser.lite.a.e),
 * outside code that no registry serves; the in-app browser itself is not part of this build, so
 * the switch is off.
 */
public final class e {
    private e() {
    }

    public static boolean a() {
        return false;
    }
}
