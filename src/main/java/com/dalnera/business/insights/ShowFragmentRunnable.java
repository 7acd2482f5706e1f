/*
 * Runnable that pushes a fragment through a BackStackRequest with the default transition. The
 * fragment is added to the back stack, so back navigation returns to the previous screen.
 * BusinessFlowHelper posts it to a handler.
 */
package com.dalnera.business.insights;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class ShowFragmentRunnable implements Runnable {

  final FragmentManager activity;
  final Fragment fragment;

  ShowFragmentRunnable(FragmentManager activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    BackStackRequest request = new BackStackRequest(activity);
    request.addToBackStack = true;
    request.fragment = fragment;
    request.commit(BackStackTransition.DEFAULT);
  }
}
