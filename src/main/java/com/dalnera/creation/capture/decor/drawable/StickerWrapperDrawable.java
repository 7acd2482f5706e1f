/*
 * Wraps another drawable so it can be placed as a sticker while the inner drawable does all the
 * drawing. Bounds, alpha, colour filter, intrinsic size and opacity go straight to the inner
 * drawable. As the inner drawable's callback, the wrapper turns its invalidations and frame
 * schedules into its own, so an animated drawable keeps running.
 */
package com.dalnera.creation.capture.decor.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A placed sticker around the drawable that shows it (for an animated one, a DecorDrawable): it
 * draws and sizes as the inner drawable and passes on its invalidations.
 */
public class StickerWrapperDrawable extends Drawable implements Drawable.Callback {
    private final Drawable drawable;

    public StickerWrapperDrawable(Drawable drawable) {
        this.drawable = drawable;
        // A drawable holds one callback, so this replaces any earlier one; without it the inner
        // drawable's invalidations would never reach the view that draws the wrapper.
        drawable.setCallback(this);
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The inner drawable must fill the same rectangle, because draw only delegates.
        this.drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The inner frame is raised again as the wrapper's own, so the wrapper's host redraws it.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
