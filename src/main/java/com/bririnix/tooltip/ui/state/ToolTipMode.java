package com.bririnix.tooltip.ui.state;

/**
 * Whether a tooltip controller's tooltip is on screen.
 */
public enum ToolTipMode {
    HIDDEN,
    SHOWING
}
