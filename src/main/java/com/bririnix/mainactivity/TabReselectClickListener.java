/*
 * Click handler that acts only when its tab is already current. It tells the activity about the
 * reselect and, for the news tab while it carries a badge, logs the reselect to the newsfeed
 * tracker.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.events.logging.NewsfeedTracker;
import com.dalnera.base.activity.tabactivity.BaseTabActivity;

final class TabReselectClickListener implements View.OnClickListener {
    final MainTabActivity activity;
    final MainTab tab;

    TabReselectClickListener(MainTabActivity activity, MainTab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is passed into the closing call at the end, so the two calls
        // stay paired around the check.
        int traceManagerIndex = Logger.a(a.b, 1, 1925637046);
        MainTabActivity activity = this.activity;
        String tabTag = tab.toString();
        // Tabs are matched by their toString tag, the same string BackEventListener passes to
        // setCurrentTabByTag.
        if (tabTag.equals(((BaseTabActivity) activity).tabHost.getCurrentTabTag())) {
            activity.onTabReselected(tab);
            if (tab == MainTab.NEWS && activity.badgeController.isTabBadged(MainTab.NEWS)) {
                NewsfeedTracker.logTabReselect();
            }
        }
        Logger.a(a.b, 2, -1871552374, traceManagerIndex);
    }
}
