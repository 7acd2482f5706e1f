package com.dalnera.ui.widget.roundedcornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

/**
 * A media frame (height by aspect ratio) that clips its photo or video to rounded corners; the
 * radius can be animated (a message viewer rounds its media as it is dragged away). Square until
 * a radius is set.
 */
public class RoundedCornerMediaFrameLayout extends MediaFrameLayout {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public RoundedCornerMediaFrameLayout(Context context) {
        super(context);
    }

    public RoundedCornerMediaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        this.bounds.set(0, 0, getWidth(), getHeight());
        this.clip.reset();
        this.clip.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
        canvas.clipPath(this.clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
