/*
 * Long-pressing the search tab selects it and restarts search with a fresh fragment. Any earlier
 * search stack is popped by name, inclusively, and then a new fragment is pushed under the same
 * name with a slide transition.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.navigation.MainTab;
import com.bririnix.search.state.SearchSessionManager;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class SearchTabLongClickListener implements View.OnLongClickListener {
    final MainTabActivity activity;

    SearchTabLongClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.selectTab(MainTab.SEARCH);
        // The activity's current activity is read after selectTab and cast to a support
        // FragmentActivity, which it must be.
        android.support.v4.app.FragmentActivity fragmentActivity = (android.support.v4.app.FragmentActivity) activity.getCurrentActivity();
        android.support.v4.app.FragmentManager fragBuilder = fragmentActivity.getSupportFragmentManager();
        // The inclusive pop removes the named entry too, so repeated long presses leave one search
        // entry rather than stacking them. Popping immediately finishes the removal before the
        // commit below.
        fragBuilder.popBackStackImmediate("composite_search_back_stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        BackStackRequest backStack = new BackStackRequest(fragBuilder);
        backStack.fragment = SearchSessionManager.instance.getState().createSearchFragment(activity.userSession);
        backStack.backStackName = "composite_search_back_stack";
        backStack.commit(BackStackTransition.SLIDE);
        return true;
    }
}
