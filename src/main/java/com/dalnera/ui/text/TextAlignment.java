package com.dalnera.ui.text;

import android.text.Layout;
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

    /** The alignment of the lines of a drawn text (TextDrawable) that matches this one. */
    public Layout.Alignment getAlignment() {
        return this == LEFT ? Layout.Alignment.ALIGN_NORMAL
                : this == RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
    }
}
