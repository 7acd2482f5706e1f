package com.dalnera.ui.widget.tooltippopup;

/**
 * How a tooltip treats one edge of its root view: INSET keeps it inside that edge, CLIP lets it
 * run past the edge, where the window cuts it off.
 */
public enum TooltipAnchorMode {
    INSET,
    CLIP
}
