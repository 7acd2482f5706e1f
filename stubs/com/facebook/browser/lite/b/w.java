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

    /** Ends text input in the browser's page; there is no page here, so no input to end. */
    public void b() {
        android.util.Log.i("BrowserLite", "in-app browser not available; no page input to finish");
    }
}
