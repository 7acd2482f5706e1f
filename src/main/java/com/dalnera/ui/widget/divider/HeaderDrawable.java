package com.dalnera.ui.widget.divider;

import android.content.Context;

/** A list header's background: a {@link DividerDrawable} line above the header. */
public class HeaderDrawable extends DividerDrawable {
    public HeaderDrawable(Context context, float thicknessDp, int colorRes, int gravity) {
        super(context, thicknessDp, colorRes, gravity);
    }
}
