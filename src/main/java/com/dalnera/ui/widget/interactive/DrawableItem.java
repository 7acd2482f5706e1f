package com.dalnera.ui.widget.interactive;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One drawable of an InteractiveDrawableContainer with its id, its handling and its placement:
 * translated from its bounds, then scaled and rotated about its centre. Items order by id, which is
 * the order they were added in and so the order they are drawn in.
 */
public class DrawableItem implements Comparable<DrawableItem> {
    public final int id;
    public final Drawable drawable;
    public final DrawableParams params;
    public float translateX;
    public float translateY;
    public float scale = 1.0f;
    public float rotation;
    public boolean visible = true;
    public boolean active = true;
    TransformListener transformListener;

    public DrawableItem(int id, Drawable drawable, DrawableParams params) {
        this.id = id;
        this.drawable = drawable;
        this.params = params;
    }

    /** The matrix that places the drawable's bounds in the container. */
    public Matrix getMatrix(Matrix matrix) {
        Rect bounds = this.drawable.getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        matrix.reset();
        matrix.postScale(this.scale, this.scale, centerX, centerY);
        matrix.postRotate(this.rotation, centerX, centerY);
        matrix.postTranslate(this.translateX, this.translateY);
        return matrix;
    }

    public DrawableTransform getTransform() {
        Rect bounds = this.drawable.getBounds();
        return new DrawableTransform(this.translateX, this.translateY, this.scale, this.rotation,
                bounds.exactCenterX(), bounds.exactCenterY());
    }

    public void setTransform(DrawableTransform transform) {
        this.translateX = transform.translateX;
        this.translateY = transform.translateY;
        this.scale = transform.scale;
        this.rotation = transform.rotation;
        notifyTransform();
    }

    void notifyTransform() {
        if (this.transformListener != null) {
            this.transformListener.onTranslateX(this.translateX);
            this.transformListener.onTranslateY(this.translateY);
            this.transformListener.onScale(this.scale);
            this.transformListener.onRotate(this.rotation);
        }
    }

    @Override
    public int compareTo(DrawableItem other) {
        return Integer.compare(this.id, other.id);
    }
}
