package com.dalnera.common.ui.widget.offset;

import com.dalnera.common.ui.widget.keyboard.KeyboardHeightListener;

/**
 * Hears how far the content at the bottom of a screen must move up (the soft keyboard's height,
 * shown when above 0) from the keyboard detector it is registered on.
 */
public interface HeaderOffsetListener extends KeyboardHeightListener {
    void onOffsetChanged(int offset, boolean shown);

    @Override
    default void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        onOffsetChanged(keyboardHeight, visible);
    }
}
