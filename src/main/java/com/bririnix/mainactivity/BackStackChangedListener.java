/*
 * Refreshes the activity's state for its current tab whenever a fragment back stack changes, but
 * only once the activity reports its tab host is ready.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.FragmentManager.OnBackStackChangedListener;

final class BackStackChangedListener implements OnBackStackChangedListener {
  final MainTabActivity activity;

  BackStackChangedListener(MainTabActivity mainTabActivity) {
    this.activity = mainTabActivity;
  }

  @Override
  public final void onBackStackChanged() {
    if (this.activity.isTabHostReady()) {
      this.activity.refreshTabState(this.activity.currentTab, false, "back_stack_changed", null, null);
    }
  }
}
