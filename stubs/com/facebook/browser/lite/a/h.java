package com.facebook.browser.lite.a;

import android.app.Activity;

/**
 * Stand-in for the in-app browser's check for its own activity (com.facebook.browser.lite.a.h),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public final class h {
    private h() {
    }

    /** Whether the activity is the in-app browser's; no activity is, here. */
    public static boolean a(Activity activity) {
        return false;
    }
}
