/*
 * On a long press, switches to the search tab and replaces any search screen on that back stack
 * with a fresh search fragment built from the current search session state.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.navigation.MainTab;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class SearchLongClickListener implements View.OnLongClickListener {
  final MainActivity activity;

  SearchLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    this.activity.switchToTab(MainTab.SEARCH);

    FragmentManager fragmentManager = activity.tabHostManager.currentTab.controller.getSupportFragmentManager();
    // Pops the named entry and everything above it right away, so the commit below does not stack
    // a new search session on top of an old one.
    fragmentManager.popBackStackImmediate("composite_search_back_stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    
    BackStackRequest transaction = new BackStackRequest(fragmentManager);
    transaction.fragment = SearchSessionManager.instance.getState().createSearchFragment(activity.userSession);
    // Same name as the entry popped above, so the next long press can find and pop this entry
    // again.
    transaction.backStackName = "composite_search_back_stack";
    transaction.commit(BackStackTransition.DEFAULT);
    
    return true;
  }
}
