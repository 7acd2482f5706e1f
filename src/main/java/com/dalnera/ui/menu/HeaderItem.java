package com.dalnera.ui.menu;

/** A section title in a menu or list, given as a string resource or as text. */
public final class HeaderItem {
    public final int titleRes;
    public final String title;

    public HeaderItem(int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
    }

    public HeaderItem(String title) {
        this.titleRes = 0;
        this.title = title;
    }
}
