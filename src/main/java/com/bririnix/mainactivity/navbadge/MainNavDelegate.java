/*
 * Navigation host interface that NavBadgeManager uses to read the current tab index, tab host
 * state, nav height and current activity, and to select or deselect tabs.
 */
package com.bririnix.mainactivity.navbadge;

import android.app.Activity;

import com.bririnix.navigation.MainTab;
import com.dalnera.ui.host.TabHostState;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;

public interface MainNavDelegate extends SwipeNavigationHost {

    /**
     * queueBadge shows toasts only while this returns 0.
     */
    int getCurrentTabIndex();

    TabHostState getTabHost();

    void deselectTab(MainTab tab);

    boolean isTabSelected(MainTab tab);

    void selectTab(MainTab tab);

    Activity getCurrentActivity();

    int getNavHeight();

    /** The swipe navigation's state, under the name NavBadgeManager reads (getSwipeState). */
    default SwipeNavigationState getSwipeNavigation() {
        return getSwipeState();
    }
}
