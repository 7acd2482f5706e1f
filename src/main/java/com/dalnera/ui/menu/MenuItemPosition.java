package com.dalnera.ui.menu;

/** Where a menu row stands in its list, so that its binder can round or space the group's ends. */
public final class MenuItemPosition {
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean isSelected;

    public MenuItemPosition(boolean isFirst, boolean isLast, boolean isSelected) {
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.isSelected = isSelected;
    }
}
