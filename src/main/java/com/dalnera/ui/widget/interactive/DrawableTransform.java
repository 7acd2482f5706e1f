package com.dalnera.ui.widget.interactive;

/**
 * Where a drawable of an InteractiveDrawableContainer stands: its translation in pixels, its scale
 * about the pivot, and its rotation in degrees. Copied from one container to another to carry a
 * placement over.
 */
public final class DrawableTransform {
    public final float translateX;
    public final float translateY;
    public final float scale;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;

    public DrawableTransform(float translateX, float translateY, float scale, float rotation, float pivotX, float pivotY) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scale = scale;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
