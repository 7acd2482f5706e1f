package com.dalnera.actionbar;

/**
 * The look of a button of the action bar: its icon.
 */
public class ActionButtonStyle {
    /** The back arrow. */
    public static final ActionButtonStyle DEFAULT = new ActionButtonStyle(com.bririnix.android.R.drawable.nav_arrow_back);

    public final int iconRes;

    ActionButtonStyle(int iconRes) {
        this.iconRes = iconRes;
    }
}
