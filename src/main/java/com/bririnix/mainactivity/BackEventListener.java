/*
 * Handles a back event by returning to the most recently visited tab from the activity's history,
 * or by finishing the activity when the history is empty.
 */
package com.bririnix.mainactivity;

import com.bririnix.navigation.MainTab;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.util.startup.tracking.StartupTracker;

final class BackEventListener implements EventReceiver {
    final MainTabActivity activity;

    BackEventListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Event event) {
        if (!activity.tabHistory.isEmpty()) {
            NavigationLogger.logNavigation(activity.getCurrentActivity(), "back");
            // The head of the deque is the tab returned to, and it leaves the history here.
            MainTab previousTab = activity.tabHistory.removeFirst();
            // The flag is raised only for the duration of the switch, so tab-change handling that
            // reads it sees this switch alone; it must be cleared again afterwards.
            activity.ignoreTabChanges = true;
            activity.tabHost.setCurrentTabByTag(previousTab.toString());
            activity.ignoreTabChanges = false;
            return;
        }
        StartupTracker.getInstance().mark(StartupTracker.BACK_BUTTON_PRESS);
        activity.finish();
    }
}
