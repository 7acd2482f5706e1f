/*
 * A tab button handler that logs a navigation analytics event when the tapped tab differs from the
 * one shown, or when the current activity's fragment back stack has entries. The event's source is
 * the activity of the tab being left, found in the local activity manager by the current tab's
 * tag. The work sits between two Profilo trace markers.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.navigation.MainTab;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.base.activity.tabactivity.BaseTabActivity;

final class TabNavigationClickListener implements View.OnClickListener {
    final MainTabActivity activity;
    final MainTab tab;

    TabNavigationClickListener(MainTabActivity activity, MainTab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        // The index returned by the begin marker is passed to the end marker below to close the
        // same trace.
        int traceManagerIndex = Logger.a(a.b, 1, -539697519);
        android.support.v4.app.FragmentActivity currentActivity = (android.support.v4.app.FragmentActivity) activity.getCurrentActivity();
        // For example, tapping the tab already shown with an empty back stack logs nothing.
        if (!tab.toString().equals(((BaseTabActivity) activity).tabHost.getCurrentTabTag())
                || currentActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // currentTab is read here, so the event names the tab being left.
            NavigationLogger.logNavigation(activity.getLocalActivityManager().getActivity(activity.currentTab.toString())
                    , tab.analyticsName);
        }
        Logger.a(a.b, 2, -945775914, traceManagerIndex);
    }
}
