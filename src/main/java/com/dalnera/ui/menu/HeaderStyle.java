package com.dalnera.ui.menu;

/** Whether a header row (HeaderRowAdapter) draws a divider above and below its title. */
public final class HeaderStyle {
    public boolean showTopDivider = true;
    public boolean showBottomDivider = true;
}
