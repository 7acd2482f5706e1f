package com.dalnera.ui.menu;

import android.view.View;

/** A menu row for an action that cannot be undone (leaving a conversation, for one), shown in red. */
public final class DestructiveMenuItem extends MenuItem {
    public DestructiveMenuItem(int labelRes, View.OnClickListener listener) {
        super(labelRes, listener);
    }
}
