/*
 * Holds the four side lengths of a canvas block's padding, each a Dimension that StyleUtil or
 * SpacingUtil rounds to pixels by display density.
 */
package com.bririnix.canvas.core.data.style;

/**
 * The padding of a canvas block on each side.
 */
public final class Padding {
    /**
     * Zero on every side, so applying it clears a view's padding.
     */
    public static final Padding DEFAULT = new Padding(Dimension.ZERO, Dimension.ZERO, Dimension.ZERO, Dimension.ZERO);

    public final Dimension left;
    public final Dimension top;
    public final Dimension right;
    public final Dimension bottom;

    public Padding(Dimension left, Dimension top, Dimension right, Dimension bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
