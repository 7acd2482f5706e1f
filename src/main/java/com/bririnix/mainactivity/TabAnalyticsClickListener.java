/*
 * Logs a tab click to navigation analytics, but skips clicks on the already-selected tab unless
 * the current tab has back stack entries.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.navigation.MainTab;
import com.dalnera.analytics.navigation.NavigationLogger;

final class TabAnalyticsClickListener implements View.OnClickListener {
  final MainActivity activity;
  final MainTab tab;

  TabAnalyticsClickListener(MainActivity activity, MainTab tab) {
    this.activity = activity;
    this.tab = tab;
  }

  @Override
  public final void onClick(View view) {
    int traceCookie = Logger.a(a.b, 1, 1437830172);
    
    // For example, tapping the selected tab at its root logs nothing, while tapping it with one
    // pushed screen logs a click.
    if (!this.tab.equals(this.activity.tabHostManager.selectedTab.tab) 
        || this.activity.tabHostManager.currentTab.controller.getSupportFragmentManager().getBackStackEntryCount() > 0) {
      NavigationLogger.logTabClick(this.activity, this.tab.moduleName);
    }
    
    Logger.a(a.b, 2, -1066003393, traceCookie);
  }
}
