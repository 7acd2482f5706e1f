/*
 * Dialog click listener that hands the stored user and suggested flag to the parent tabs
 * fragment's follow controller. The button index is ignored, so any button triggers it, and the
 * parent fragment must be a SearchTabsFragment or the cast fails.
 */
package com.bririnix.search.ui;

import android.content.DialogInterface;

import com.bririnix.search.tabs.SearchTabsFragment;
import com.dalnera.user.account.User;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UserSearchFragment fragment;
    final User user;
    final boolean isSuggested;

    ConfirmClickListener(UserSearchFragment fragment, User user, boolean isSuggested) {
        this.fragment = fragment;
        this.user = user;
        this.isSuggested = isSuggested;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SearchTabsFragment) this.fragment.getParentFragment()).followController.follow(this.user, this.isSuggested);
    }
}
