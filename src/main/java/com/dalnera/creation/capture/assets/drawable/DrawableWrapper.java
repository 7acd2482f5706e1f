/*
 * Holds several drawables and draws only the one at currentIndex, while bounds, alpha and color
 * filter go to every one of them, so a switch shows a drawable already fitted and tinted. It sets
 * itself as each child's callback and passes their invalidate and scheduling requests on as its
 * own, so animated children keep redrawing inside it.
 */
package com.dalnera.creation.capture.assets.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker made of several drawables of which one shows at a time (the selfie sticker's frame
 * shapes): next() steps to the following one, wrapping round.
 */
public final class DrawableWrapper extends Drawable implements Drawable.Callback {
    private final Drawable[] drawables;
    /**
     * Must stay within 0 to length minus one: getCurrent indexes the array with it directly, and
     * an empty array fails on any access.
     */
    public int currentIndex;

    public DrawableWrapper(Resources resources, Drawable[] drawables) {
        this.drawables = drawables;
        for (Drawable drawable : drawables) {
            // Without this, invalidations from an animated child would not reach whatever hosts
            // the wrapper.
            drawable.setCallback(this);
        }
    }

    public final Drawable getCurrent() {
        return this.drawables[this.currentIndex];
    }

    /** The drawable shown now (a one-drawable wrapper's only one, such as an animated sticker). */
    public final Drawable getWrappedDrawable() {
        return getCurrent();
    }

    /** Shows the next drawable. */
    public final void next() {
        // Example: with 3 drawables, index 2 goes to (2 + 1) % 3 = 0.
        this.currentIndex = (this.currentIndex + 1) % this.drawables.length;
        // Re-applies the wrapper's bounds to the newly shown drawable before the redraw.
        getCurrent().setBounds(getBounds());
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        getCurrent().draw(canvas);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        for (Drawable drawable : this.drawables) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        // Follows the current drawable, so the intrinsic size can change after next().
        return getCurrent().getIntrinsicWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return getCurrent().getIntrinsicHeight();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Every child gets the alpha, hidden ones too, so the one that next() shows matches.
        for (Drawable drawable : this.drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : this.drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Any child's invalidation, even a hidden one's, redraws the whole wrapper.
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Lets a child's animation frames run through the wrapper's own host.
        scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
