package com.dalnera.common.ui.widget.imageview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Makes drawables from resources: each call gives a drawable of its own, so that changing one
 * (its bounds, alpha or level) leaves the others of the same resource as they are.
 */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    public static Drawable create(Resources resources, int resId) {
        Drawable drawable = resources.getDrawable(resId, null);
        return drawable == null ? null : drawable.mutate();
    }
}
