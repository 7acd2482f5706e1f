/*
 * Returns the AnimatedGifDrawable held inside a DrawableWrapper. It returns null when the drawable
 * is not a wrapper or wraps anything else, and callers use that null to pick the static rendering
 * path.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.assets.drawable.AnimatedGifDrawable;
import com.dalnera.creation.capture.assets.drawable.DrawableWrapper;

public abstract class DecorDrawableUnwrapper {
    public static AnimatedGifDrawable unwrapDecorDrawable(Drawable drawable) {
        if (drawable instanceof DrawableWrapper) {
            Drawable mDrawable = ((DrawableWrapper) drawable).getWrappedDrawable();
            if (mDrawable instanceof AnimatedGifDrawable) {
                return (AnimatedGifDrawable) mDrawable;
            }
        }
        return null;
    }
}
