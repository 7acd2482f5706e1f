package com.dalnera.ui.text;

import android.view.Gravity;

/**
 * How the lines of a text overlay are aligned; getGravity gives the matching gravity for the text
 * field.
 */
public enum TextAlignment {
    LEFT(Gravity.LEFT | Gravity.CENTER_VERTICAL),
    CENTER(Gravity.CENTER),
    RIGHT(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

    private final int gravity;

    TextAlignment(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
