package com.dalnera.ui.widget.fixedtabbar;

/**
 * Hears a tap on a tab of a FixedTabBar.
 */
public interface TabSelectionListener {
    void onTabSelected(int position);
}
