/*
 * Clips the drawing of its children to a rounded rectangle the full size of the frame. The radius
 * starts from the button_corner_radius dimension, and setRadius redraws with a new one. A radius
 * of zero or less draws the children unclipped.
 */
package com.dalnera.ui.widget.roundedcornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bririnix.android.R;

/**
 * A frame that clips its children to a rounded rectangle (a card in a horizontal list, an ad's
 * outer layer). The radius starts at the buttons' corner radius.
 */
public class RoundedCornerFrameLayout extends FrameLayout {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public RoundedCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.radius = context.getResources().getDimensionPixelSize(R.dimen.button_corner_radius);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public int getRadius() {
        return this.radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The saved count restores the canvas after the children draw, so the clip does not carry
        // over to later drawing on the same canvas.
        int save = canvas.save();
        this.bounds.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw because the size or radius may have changed since the
        // last one.
        this.clip.reset();
        this.clip.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
        canvas.clipPath(this.clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
