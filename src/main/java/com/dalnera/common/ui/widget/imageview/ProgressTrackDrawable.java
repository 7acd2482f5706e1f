package com.dalnera.common.ui.widget.imageview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The progress layer of a progress bar: the track drawable, drawn from the left edge over the part
 * of the width that the level gives (a progress bar sets the level, 0 to 10000, from its
 * progress).
 */
public class ProgressTrackDrawable extends Drawable {
    private static final int MAX_LEVEL = 10000;

    private final Drawable track;

    public ProgressTrackDrawable(Drawable track) {
        this.track = track;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = (int) ((long) bounds.width() * getLevel() / MAX_LEVEL);
        if (width <= 0) {
            return;
        }
        track.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.bottom);
        track.draw(canvas);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        track.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        track.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
