/*
 * Draws an IgImageView's image clipped to the largest circle centred in the view, then, once
 * setStroke or setBorder has run, a ring just inside that circle's edge. The paint keeps its width
 * and colour between draws, and each draw rebuilds the clip path from the view's current size.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * An IgImageView clipped to a circle (an avatar), with an optional ring around it.
 */
public class CircularImageView extends IgImageView {
    /** Draws the ring; setStroke and setBorder turn it on. */
    public boolean strokeEnabled;
    /**
     * Reused on every draw; strokeEnabled decides whether it is drawn at all.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Defaults of a 1-pixel stroke, which apply if strokeEnabled is set directly without a
        // call to setStroke.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.0f);
        this.strokePaint.setColor(0x1a000000);
    }

    /** A ring of the given width (pixels) and colour around the image. */
    public void setStroke(int width, int color) {
        this.strokePaint.setStrokeWidth(width);
        this.strokePaint.setColor(color);
        this.strokeEnabled = true;
        invalidate();
    }

    public void setBorder(int width, int color) {
        setStroke(width, color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // The smaller half-side sets the radius: a 200 by 100 view gives centre (100, 50) and
        // radius 50, so the circle touches the top and bottom.
        float radius = Math.min(cx, cy);
        this.clipPath.reset();
        this.clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Restoring to this count before the ring is drawn leaves the ring, and any later drawing
        // on this canvas, outside the circular clip.
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (this.strokeEnabled) {
            // Insetting by half the stroke keeps the ring inside the circle: a 4-pixel stroke on
            // radius 50 is centred at 48 and covers 46 to 50.
            float half = this.strokePaint.getStrokeWidth() / 2.0f;
            canvas.drawCircle(cx, cy, radius - half, this.strokePaint);
        }
    }
}
