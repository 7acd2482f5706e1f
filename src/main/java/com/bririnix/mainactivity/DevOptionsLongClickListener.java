/*
 * On a long press, loads and opens the developer options with the view's context and the fragment
 * manager of the tab host's current tab.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.dalnera.debug.devoptions.api.DeveloperOptionsLauncher;

final class DevOptionsLongClickListener implements View.OnLongClickListener {
  final MainActivity activity;

  DevOptionsLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    DeveloperOptionsLauncher.loadAndLaunchDeveloperOptions(view.getContext(), this.activity.tabHostManager.currentTab.controller.getSupportFragmentManager());
    // Returning true consumes the long press.
    return true;
  }
}
