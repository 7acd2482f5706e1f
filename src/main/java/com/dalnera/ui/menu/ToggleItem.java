package com.dalnera.ui.menu;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A menu row with a label and a switch. checked is the switch's state; the owner keeps it in step
 * when the listener hears a change. auxListener, when given, hears a tap on the row itself.
 */
public final class ToggleItem {
    public final int labelRes;
    public boolean checked;
    public final CompoundButton.OnCheckedChangeListener listener;
    public final View.OnClickListener auxListener;

    public ToggleItem(int labelRes, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        this(labelRes, checked, listener, null);
    }

    public ToggleItem(int labelRes, boolean checked, CompoundButton.OnCheckedChangeListener listener,
                      View.OnClickListener auxListener) {
        this.labelRes = labelRes;
        this.checked = checked;
        this.listener = listener;
        this.auxListener = auxListener;
    }
}
