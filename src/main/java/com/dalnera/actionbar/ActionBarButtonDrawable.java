package com.dalnera.actionbar;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The background of a button of the action bar: clear, and the theme's highlight colour while it
 * is pressed (a light one on the dark modal bar).
 */
public class ActionBarButtonDrawable extends StateListDrawable {
    public ActionBarButtonDrawable(Resources.Theme theme, ActionBarMode mode) {
        int pressed;
        if (mode == ActionBarMode.MODAL) {
            pressed = 0x4DFFFFFF;
        } else {
            TypedArray attrs = theme.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
            pressed = attrs.getColor(0, 0x1F000000);
            attrs.recycle();
        }
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
    }
}
