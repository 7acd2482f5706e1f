package com.dalnera.actionbar;

import android.view.View;

/**
 * The colours of the action bar: its background, its icons and title, its divider (the shadow
 * line under it) and a pressed button, with an optional icon and listener in the left slot.
 */
public class ActionBarStyle {
    /** White bar, dark icons, light grey divider. */
    public static final ActionBarStyle DEFAULT = new ActionBarStyle(0xFFFFFFFF, 0xFF262626, 0xFFDBDBDB, 0xFFEFEFEF, true, null, 0);
    /** Blue bar with white icons, for a screen in a selection mode. */
    public static final ActionBarStyle HIGHLIGHT = new ActionBarStyle(0xFF3897F0, 0xFFFFFFFF, 0xFF1B6FC2, 0xFF3288D8, false, null, 0);

    public final int backgroundColor;
    public final int iconColor;
    public final int dividerColor;
    public final int pressedColor;
    public final boolean showShadow;
    public final View.OnClickListener navigationClickListener;
    public final int navigationIconRes;

    ActionBarStyle(int backgroundColor, int iconColor, int dividerColor, int pressedColor, boolean showShadow, View.OnClickListener navigationClickListener, int navigationIconRes) {
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.dividerColor = dividerColor;
        this.pressedColor = pressedColor;
        this.showShadow = showShadow;
        this.navigationClickListener = navigationClickListener;
        this.navigationIconRes = navigationIconRes;
    }
}
