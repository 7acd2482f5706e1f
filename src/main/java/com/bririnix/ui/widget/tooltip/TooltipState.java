package com.bririnix.ui.widget.tooltip;

/**
 * Where a Tooltip is in its life: built but not shown, on screen, hidden for a while, or gone.
 */
public enum TooltipState {
    IDLE,
    SHOWING,
    HIDDEN,
    DISMISSED
}
