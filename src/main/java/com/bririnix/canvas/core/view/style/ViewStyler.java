package com.bririnix.canvas.core.view.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Applies the parts of a canvas element's style that are not plain colours: the border drawn
 * around an element and the tint of its controls.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    /**
     * Draws a 1dp border in the given colour over the view (as its foreground, so a background
     * colour set afterwards keeps it); a transparent colour removes it.
     */
    public static void applyBorder(View view, int borderColor) {
        if (Color.alpha(borderColor) == 0) {
            view.setForeground(null);
            return;
        }
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), borderColor);
        view.setForeground(border);
    }

    /**
     * The tint of a control drawn on an element: its text colour, and while pressed the border
     * colour (or the text colour at half strength when the element has no border).
     */
    public static ColorStateList createTint(Context context, int textColor, int borderColor) {
        int pressed = Color.alpha(borderColor) != 0 ? borderColor
                : Color.argb(Color.alpha(textColor) / 2, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{pressed, textColor});
    }
}
