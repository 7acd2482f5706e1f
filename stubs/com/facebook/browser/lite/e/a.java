package com.facebook.browser.lite.e;

import android.util.Log;

/**
 * Stand-in for the in-app browser's start-up prefetch (com.facebook.browser.lite.e.a), outside code
 * that no registry serves; the in-app browser itself is not part of this build.
 */
public final class a {
    private a() {
    }

    /** Would prefetch the browser's first page. */
    public static void a() {
        Log.i("BrowserLite", "in-app browser not available; nothing to prefetch");
    }
}
