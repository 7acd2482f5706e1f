/*
 * Handles a tab bar click. On the already-selected tab, it scrolls the visible fragment to the top
 * and refreshes it if it is a profile. On any other tab, it moves the selected state from the old
 * tab view to the clicked one and asks the tab host manager to select that holder. The cast to
 * MainTab means the holder must be one of the main tabs.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.scroll.ScrollToTopHandler;

final class TabSelectClickListener implements View.OnClickListener {
  final MainActivity activity;
  final TabHolder tab;
  final View tabView;

  TabSelectClickListener(MainActivity activity, TabHolder tab, View view) {
    this.activity = activity;
    this.tab = tab;
    this.tabView = view;
  }

  @Override
  public final void onClick(View view) {
    int traceCookie = Logger.a(a.b, 1, 2010477549);
    
    if (((MainTab) this.tab.tab).equals(this.activity.tabHostManager.selectedTab.tab)) {
      TabHostManager tabHostManager = this.activity.tabHostManager;
      // Looks up the fragment in the selected tab's container through the current tab's manager;
      // the result is null when the container is empty.
      Fragment fragment = tabHostManager.currentTab.controller.getSupportFragmentManager().findFragmentById(tabHostManager.selectedTab.containerId);
      
      if (fragment != null) {
        if (fragment instanceof ScrollToTopHandler) {
          ((ScrollToTopHandler) fragment).scrollToTop();
        }
        // A fragment can be both scrolled and refreshed, since the two checks are independent.
        if (fragment instanceof ProfileFragment) {
          ((ProfileFragment) fragment).refresh(false);
        }
      }
    } else {
      // The view selection updates even when selectTab below only records a pending tab.
      this.activity.selectedTabView.setSelected(false);
      this.activity.selectedTabView = this.tabView;
      this.activity.selectedTabView.setSelected(true);
      this.activity.tabHostManager.selectTab(this.tab);
    }
    
    Logger.a(a.b, 2, -687050198, traceCookie);
  }
}
