package com.bririnix.canvas.core.data.style;

import android.view.Gravity;

/**
 * The horizontal alignment of a canvas block's content.
 */
public enum Alignment {
    LEFT(Gravity.LEFT),
    CENTER(Gravity.CENTER_HORIZONTAL),
    RIGHT(Gravity.RIGHT);

    public final int gravity;

    Alignment(int gravity) {
        this.gravity = gravity;
    }
}
