/*
 * Contract for finishing a swipe, storing a pending link, reporting swipe progress with creation
 * data, enabling tabs and selecting a tab by tag or by value.
 */
package com.bririnix.mainactivity;

import com.bririnix.navigation.MainTab;
import com.dalnera.util.creation.model.CreationTarget;

public interface TabSwitchCallbacks {
    void finishSwipe();
    void setPendingIntent(LinkParams linkParams);
    void onSwipeProgress(float openFraction, boolean isScrolling, String entryPoint
            , CreationTarget creationCallbacks, String syncConfig);
    void setTabsEnabled(boolean enabled);
    void selectTab(String newTabTag);
    void onTabSelected(MainTab mainTab);
}
