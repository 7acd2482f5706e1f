package com.dalnera.common.ui.widget.imageview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The moving layer of an indeterminate progress bar: a piece of the track drawable, segmentWidth
 * pixels wide, that slides across from beyond the left edge to beyond the right edge as the level
 * goes from 0 to 10000 (the progress bar animates the level).
 */
public class IndeterminateTrackDrawable extends Drawable {
    private static final int MAX_LEVEL = 10000;

    private final Drawable track;
    private final int segmentWidth;

    public IndeterminateTrackDrawable(Drawable track, int segmentWidth) {
        this.track = track;
        this.segmentWidth = segmentWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Level 0 puts the segment just off the left edge, 10000 just off the right one.
        int left = bounds.left - segmentWidth
                + (int) ((long) (bounds.width() + segmentWidth) * getLevel() / MAX_LEVEL);
        canvas.save();
        canvas.clipRect(bounds);
        track.setBounds(left, bounds.top, left + segmentWidth, bounds.bottom);
        track.draw(canvas);
        canvas.restore();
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
