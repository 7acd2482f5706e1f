/*
 * Hands keyboard hiding for the given view on to DisplayUtil.hideKeyboard.
 */
package com.dalnera.common.util;

import android.view.View;

/**
 * Hides the soft keyboard.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void hideKeyboard(View view) {
        DisplayUtil.hideKeyboard(view);
    }
}
