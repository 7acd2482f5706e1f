package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for the maker's native library loader (com.facebook.soloader.SoLoader), outside code that
 * no registry serves: libraries load through System.loadLibrary from the app's library folder.
 */
public final class SoLoader {
    private static Context sContext;

    private SoLoader() {
    }

    public static synchronized void init(Context context, boolean nativeExopackage) {
        sContext = context.getApplicationContext();
    }

    /** Loads lib{name}.so; throws UnsatisfiedLinkError when the app ships no such library. */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
