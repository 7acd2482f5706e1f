package com.dalnera.ui.listview;

/** How a divider row (DividerAdapter) is drawn: FULL_WIDTH spans the whole row. */
public enum DividerStyle {
    FULL_WIDTH
}
