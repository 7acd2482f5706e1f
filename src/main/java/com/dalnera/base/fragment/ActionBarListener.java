package com.dalnera.base.fragment;

/**
 * A screen that the action bar scrolls back to the top when the bar is tapped. A list screen
 * (BaseListFragment) has its list brought back by ListScrollHelper unless it scrolls itself.
 */
public interface ActionBarListener extends ScrollableToTop {
    @Override
    default void scrollToTop() {
        if (this instanceof BaseListFragment) {
            BaseListFragment fragment = (BaseListFragment) this;
            ListScrollHelper.scrollToTop(fragment, fragment.getListViewSafe(), fragment);
        }
    }
}
