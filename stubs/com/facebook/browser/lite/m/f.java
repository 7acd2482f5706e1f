package com.facebook.browser.lite.m;

/**
 * Stand-in for the in-app browser's settings (com.facebook.browser.lite.m.f), outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public final class f {
    private static final f sInstance = new f();

    private f() {
    }

    public static f a() {
        return sInstance;
    }
}
