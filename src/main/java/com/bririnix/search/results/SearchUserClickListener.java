package com.bririnix.search.results;

import android.content.DialogInterface;

import com.dalnera.user.account.User;

final class SearchUserClickListener implements DialogInterface.OnClickListener {
    final SearchFragment owner;
    final User user;
    final boolean removeFromAll;

    SearchUserClickListener(SearchFragment searchFragment, User user, boolean z) {
        this.owner = searchFragment;
        this.user = user;
        this.removeFromAll = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Does nothing once the user is no longer listed. Removal is left to the history manager,
        // which gets the flag.
        if (this.owner.adapter.containsEntity(this.user.pk)) {
            SearchFragment.getController(this.owner).historyManager.onUserSelected(this.user, this.removeFromAll);
        }
    }
}
