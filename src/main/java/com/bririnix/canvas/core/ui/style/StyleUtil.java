package com.bririnix.canvas.core.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.bririnix.canvas.core.data.style.Padding;

/**
 * Applies a canvas block's style to its views: the padding of its container and the background of
 * a button block.
 */
public final class StyleUtil {
    private static final float BORDER_WIDTH_DP = 1.0f;
    private static final float CORNER_RADIUS_DP = 4.0f;

    private StyleUtil() {
    }

    /** Sets the style's padding, in pixels of the view's display, on the view. */
    public static void applyPadding(View view, Padding padding) {
        float density = view.getResources().getDisplayMetrics().density;
        view.setPadding(padding.left.toPixels(density), padding.top.toPixels(density),
                padding.right.toPixels(density), padding.bottom.toPixels(density));
    }

    /**
     * The background of a button: a rounded outline in the border colour, filled with a light
     * shade of the text colour while pressed.
     */
    public static Drawable createButtonBackground(Context context, int textColor, int borderColor) {
        float density = context.getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        int pressedFill = Color.argb(51, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        background.addState(new int[]{android.R.attr.state_pressed}, outline(density, pressedFill, borderColor));
        background.addState(new int[0], outline(density, Color.TRANSPARENT, borderColor));
        return background;
    }

    private static GradientDrawable outline(float density, int fillColor, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(CORNER_RADIUS_DP * density);
        drawable.setColor(fillColor);
        drawable.setStroke(Math.max(1, Math.round(BORDER_WIDTH_DP * density)), borderColor);
        return drawable;
    }
}
