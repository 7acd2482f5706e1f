/*
 * Loads a bitmap drawable, tints it and sizes its bounds for inline placement next to text.
 */
package com.bririnix.feed.ui.text;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;

public final class IconDrawables {
  /** The same as load. */
  public static Drawable createIcon(Resources resources, int drawableId, int paddingDp, int offsetTopDp, int tintColor) {
    return load(resources, drawableId, paddingDp, offsetTopDp, tintColor);
  }

  public static Drawable load(Resources resources, int drawableId, int paddingDp, int offsetTopDp,
                              int tintColor) {
    // drawableId must resolve to a BitmapDrawable, or this cast throws ClassCastException.
    BitmapDrawable returnValue = (BitmapDrawable) resources.getDrawable(drawableId);
        returnValue.setGravity(Gravity.TOP | Gravity.LEFT);
        // A tint of 0 clears any colour filter instead of applying one.
        returnValue.setColorFilter(tintColor != 0 ? ColorFilters.forColor(tintColor) : null);
    final int i = 0;
    // Width comes from paddingDp; height is intrinsic height plus offsetTopDp converted, nothing
    // added when it is 0. With TOP|LEFT gravity the bitmap keeps its own size in that corner.
    returnValue.setBounds(0, 0, (int) DisplayUtil.dpToPx(resources.getDisplayMetrics(), paddingDp),
            returnValue.getIntrinsicHeight() + (offsetTopDp == 0 ? i : (int)
                    DisplayUtil.dpToPx(resources.getDisplayMetrics(), offsetTopDp)));
    return returnValue;
  }
}
