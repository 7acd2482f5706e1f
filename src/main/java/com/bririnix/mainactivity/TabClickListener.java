/*
 * Handles a click on the tab that is already selected by passing it to the activity as a
 * reselection; clicks on other tabs do nothing here.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.newsfeed.badge.NewsBadgeStore;
import com.bririnix.navigation.MainTab;

final class TabClickListener implements View.OnClickListener {
  final MainActivity activity;
  final MainTab tab;

  TabClickListener(MainActivity activity, MainTab tab) {
    this.activity = activity;
    this.tab = tab;
  }

  @Override
  public final void onClick(View view) {
    int traceCookie = Logger.a(a.b, 1, 194407685);
    
    if (this.tab.equals(this.activity.tabHostManager.selectedTab.tab)) {
      this.activity.onTabReselected(this.tab);

      // Reselecting the news tab while it shows a badge also marks the news badge store as seen.
      if (this.tab == MainTab.NEWS && activity.badgeController.isTabBadged(MainTab.NEWS)) {
        NewsBadgeStore.instance.markSeen();
      }
    }
    
    Logger.a(a.b, 2, 2124502377, traceCookie);
  }
}
