/*
 * Holds a table from ElementType ordinals to small case numbers: PHOTO maps to 1, RICH_TEXT to 2,
 * and every other constant stays 0.
 */
package com.bririnix.canvas.block;

import com.bririnix.canvas.core.model.element.type.ElementType;

public final class CanvasItemTypeMapping {
    public CanvasItemTypeMapping() {
    }

    // Ordinal lookup used by switches over ElementType.
    public static final int[] $SwitchMap$com$bririnix$canvas$document$model$element$type$ElementType = new int[ElementType.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only that slot
        // at 0 instead of failing class setup.
        try {
            $SwitchMap$com$bririnix$canvas$document$model$element$type$ElementType[ElementType.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bririnix$canvas$document$model$element$type$ElementType[ElementType.RICH_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
