package com.dalnera.ui.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A menu row that acts when tapped: its label (text or a string resource), an optional icon, and
 * whether it is disabled (shown dimmed, taps ignored).
 */
public class MenuItem {
    public final String label;
    public final int labelRes;
    public final View.OnClickListener listener;
    public boolean disabled;
    public Drawable icon;

    public MenuItem(String label, boolean enabled, View.OnClickListener listener) {
        this.label = label;
        this.labelRes = 0;
        this.listener = listener;
        this.disabled = !enabled;
    }

    public MenuItem(int labelRes, View.OnClickListener listener) {
        this.label = null;
        this.labelRes = labelRes;
        this.listener = listener;
    }
}
