package com.dalnera.ui.widget.switchbutton;

/** Told when an {@link IgSwitch} is about to toggle; returns whether the switch may change. */
public interface OnToggleListener {
    boolean onToggle(boolean checked);
}
