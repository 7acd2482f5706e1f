package com.dalnera.common.ui.widget.keyboard;

/**
 * Hears how far the soft keyboard pushes content up (0 when it hides).
 */
public interface KeyboardOffsetListener {
    void onOffsetChanged(int keyboardOffset, boolean visible);
}
