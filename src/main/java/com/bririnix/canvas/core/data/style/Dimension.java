package com.bririnix.canvas.core.data.style;

/**
 * A length of a canvas style, in density-independent pixels.
 */
public final class Dimension {
    public static final Dimension ZERO = new Dimension(0.0f);

    public final float value;

    private Dimension(float value) {
        this.value = value;
    }

    public static Dimension of(float value) {
        return value == 0.0f ? ZERO : new Dimension(value);
    }

    /** The length in pixels for the given display density. */
    public int toPixels(float density) {
        return Math.round(this.value * density);
    }
}
