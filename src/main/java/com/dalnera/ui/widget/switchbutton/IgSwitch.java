package com.dalnera.ui.widget.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * A switch that asks its {@link #onToggleListener} before it toggles: the listener gets the state
 * the switch would take and may refuse it.
 */
public class IgSwitch extends SwitchCompat {
    public OnToggleListener onToggleListener;

    public IgSwitch(Context context) {
        super(context);
    }

    public IgSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.onToggleListener = listener;
    }

    @Override
    public void toggle() {
        if (this.onToggleListener == null || this.onToggleListener.onToggle(!isChecked())) {
            super.toggle();
        }
    }
}
