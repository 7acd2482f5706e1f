package com.bririnix.canvas.document.view.util;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.canvas.core.data.style.Padding;

/**
 * Sets the space around a canvas block: the style's spacing becomes the view's margins, or its
 * padding when its parent gives it no margins.
 */
public final class SpacingUtil {
    private SpacingUtil() {
    }

    public static void applySpacing(View view, Padding spacing) {
        float density = view.getResources().getDisplayMetrics().density;
        int left = spacing.left.toPixels(density);
        int top = spacing.top.toPixels(density);
        int right = spacing.right.toPixels(density);
        int bottom = spacing.bottom.toPixels(density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        } else {
            view.setPadding(left, top, right, bottom);
        }
    }
}
