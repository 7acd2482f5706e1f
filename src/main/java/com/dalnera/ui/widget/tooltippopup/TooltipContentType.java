package com.dalnera.ui.widget.tooltippopup;

/**
 * What a tooltip's bubble holds: its text, an image left of the text, or a view of the caller's.
 */
public enum TooltipContentType {
    TEXT,
    WITH_IMAGE_LEFT,
    WITH_CUSTOM_VIEW
}
