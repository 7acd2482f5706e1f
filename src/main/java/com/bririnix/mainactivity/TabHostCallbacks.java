/*
 * Contract for a tab host: drawer and tab state queries, swipe progress reporting, and enabling,
 * selecting, clearing, refreshing or resetting tabs and navigation.
 */
package com.bririnix.mainactivity;

import com.bririnix.navigation.MainTab;
import com.dalnera.util.creation.model.CreationTarget;

public interface TabHostCallbacks {
    boolean isDrawerOpen();
    void onSwipeProgress(float progress, boolean animate, String source, CreationTarget target, String entryPoint);
    void setTabsEnabled(boolean enabled);
    void selectTab(String tabTag);
    boolean isTabActive(MainTab tab);
    void clearTabState();
    void refreshTabs();
    void resetNavigation();
}
