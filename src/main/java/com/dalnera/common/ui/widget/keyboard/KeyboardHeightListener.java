package com.dalnera.common.ui.widget.keyboard;

/**
 * Hears the soft keyboard's height change (0 when it hides).
 */
public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int keyboardHeight, boolean visible);
}
