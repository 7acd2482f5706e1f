package com.dalnera.base.activity.tabactivity;

/**
 * The root activity of the tabbed screens, as the screens under it see it: they hide or show its
 * tab bar, and switch to a tab by name.
 */
public interface TabBarController {
    /** View.VISIBLE or View.GONE for the tab bar. */
    void setTabBarVisibility(int visibility);

    /** Switches to the tab of the given name. */
    void navigateTo(String tab);

    /** Index of the tab on screen. */
    int getCurrentTab();
}
