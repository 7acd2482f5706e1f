package com.dalnera.common.ui.widget.keyboard;

/**
 * Hears how far the soft keyboard pushes content up (0 when it hides). As a keyboard height
 * listener it takes the keyboard's height as that offset.
 */
public interface KeyboardOffsetListener extends KeyboardHeightListener {
    void onOffsetChanged(int keyboardOffset, boolean visible);

    @Override
    default void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        onOffsetChanged(keyboardHeight, visible);
    }
}
