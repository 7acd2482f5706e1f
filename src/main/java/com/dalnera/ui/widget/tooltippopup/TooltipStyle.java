package com.dalnera.ui.widget.tooltippopup;

/**
 * How a tooltip's text is laid out: one line of text, or a bold title over a line of sub text.
 */
public enum TooltipStyle {
    TEXT_ONLY,
    WITH_TITLE_AND_SUB_TEXT
}
