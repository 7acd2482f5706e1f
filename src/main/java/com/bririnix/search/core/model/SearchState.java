package com.bririnix.search.core.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.search.tabs.SearchTabsFragment;
import com.dalnera.service.session.UserSession;

/**
 * The search state of the running session (SearchSessionManager.getState()): it makes the search
 * screen for an account.
 */
public class SearchState {
    public Fragment createSearchFragment(UserSession userSession) {
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", userSession.userId);
        Fragment fragment = new SearchTabsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
