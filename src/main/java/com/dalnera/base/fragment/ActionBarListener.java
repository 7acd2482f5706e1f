package com.dalnera.base.fragment;

/**
 * A screen that the action bar scrolls back to the top when the bar is tapped. A list screen
 * (BaseFragment2) has its list brought back by ListScrollHelper unless it scrolls itself.
 */
public interface ActionBarListener extends ScrollableToTop {
    @Override
    default void scrollToTop() {
        if (this instanceof BaseFragment2) {
            BaseFragment2 fragment = (BaseFragment2) this;
            ListScrollHelper.scrollToTop(fragment, fragment.getListViewSafe(), fragment);
        }
    }
}
