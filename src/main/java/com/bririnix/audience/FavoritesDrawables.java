/*
 * Static factories for the favorites screen's drawables: a filled white circle, a
 * checked/unchecked selector, a drawable framed by a ring resource, and a badge made of a gradient
 * disc on a white dot. Each call builds a new drawable, and createBadgeDrawable gets its backing
 * dot from createWhiteDot.
 */
package com.bririnix.audience;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.util.DisplayUtil;

public final class FavoritesDrawables {
    public static Drawable createWhiteDot() {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        Paint paint = shapeDrawable.getPaint();
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return shapeDrawable;
    }

    public static Drawable createCheckSelector(Context context, int selectedColor, int unselectedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable checkedDrawable = DrawableUtils.createTintedDrawable(context, R.drawable.circle_check, selectedColor, unselectedColor);
        // A StateListDrawable matches state sets in insertion order, so the checked entry must be
        // added before the catch-all.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        Drawable uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox);
        // An empty state set matches every state, so the plain checkbox is shown whenever the view
        // is not checked.
        stateListDrawable.addState(new int[0], uncheckedDrawable);
        return stateListDrawable;
    }

    public static Drawable createRingedDrawable(Context context, Drawable drawable) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, context.getResources().getDrawable(R.drawable.story_shortcut_ring)});
        // The 3dp value is converted by DisplayUtil.dpToPx and rounded to the nearest pixel, so
        // 7.5 becomes 8.
        int inset = Math.round(DisplayUtil.dpToPx(context, 3));
        // This shrinks the supplied drawable on all four sides, so the ring layer, drawn on top at
        // full bounds, frames it instead of covering its edge.
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return layerDrawable;
    }

    public static Drawable createBadgeDrawable(Context context, int badgeColor, int radiusDp) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{createWhiteDot(), DrawableUtils.createGradientDrawable(context, badgeColor, R.color.green_4, R.color.green_5)});
        int inset = Math.round(DisplayUtil.dpToPx(context, radiusDp));
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // The dot fills the full bounds while the gradient is inset by radiusDp on every side,
        // which leaves a white border of that width around the gradient.
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        return layerDrawable;
    }
}
