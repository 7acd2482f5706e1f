/*
 * Holds a static flag that stays false until activate is called.
 */
package com.facebook.browser.lite.ui;

public final class BrowserLiteState {
    public static boolean activated = false;

    public static void activate() {
        activated = true;
    }
}
