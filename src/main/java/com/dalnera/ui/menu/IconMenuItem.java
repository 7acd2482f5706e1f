package com.dalnera.ui.menu;

import android.view.View;

/** A menu row with an icon (a drawable resource) before its label. */
public final class IconMenuItem extends MenuItem {
    public final int iconRes;

    public IconMenuItem(int labelRes, int iconRes, View.OnClickListener listener) {
        super(labelRes, listener);
        this.iconRes = iconRes;
    }
}
