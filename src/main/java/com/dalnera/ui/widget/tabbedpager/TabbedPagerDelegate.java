package com.dalnera.ui.widget.tabbedpager;

import android.support.v4.app.Fragment;

import com.dalnera.ui.widget.fixedtabbar.TabDescriptor;

/**
 * The screen behind a TabbedPagerController: each tab's fragment and label, and what to do when a
 * tab is selected.
 */
public interface TabbedPagerDelegate {
    Fragment getFragmentForTab(Object tab);

    TabDescriptor getTabDescriptor(Object tab);

    void onTabSelected(Object tab);
}
