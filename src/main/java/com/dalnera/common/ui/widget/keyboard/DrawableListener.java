package com.dalnera.common.ui.widget.keyboard;

/**
 * An editor of drawn text that follows the soft keyboard: onKeyboardChanged gets each new keyboard
 * height (0 when it hides).
 */
public interface DrawableListener extends KeyboardHeightListener {
    void onKeyboardChanged(int height, boolean visible);

    @Override
    default void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        onKeyboardChanged(keyboardHeight, visible);
    }
}
