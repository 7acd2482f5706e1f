/*
 * Lifecycle hook that reports a fragment to the navigation logger: resume logs entering its module
 * along with the activity, and pause logs leaving it.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.Fragment;

import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lifecycle.base.ViewModelBase;

final class FragmentAnalyticsHook extends ViewModelBase {
  final MainActivity activity;
  /**
   * Must implement AnalyticsSession, because both callbacks cast it and would throw
   * ClassCastException otherwise.
   */
  final Fragment fragment;

  FragmentAnalyticsHook(MainActivity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public final void onPause() {
    NavigationLogger.onModuleExit((AnalyticsSession) this.fragment);
  }

  @Override
  public final void onResume() {
    NavigationLogger.onModuleEnter((AnalyticsSession) this.fragment, this.activity);
  }
}
