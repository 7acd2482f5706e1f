/*
 * On a dialog click, passes the user and the removeFromAll flag to the history manager's user
 * handler, but only while the owner's adapter still lists that user's pk. This listener updates no
 * list itself and leaves that work to the handler.
 */
package com.bririnix.search.results;

import android.content.DialogInterface;

import com.dalnera.user.account.User;

final class SearchUserClickListener implements DialogInterface.OnClickListener {
    final SearchFragment owner;
    final User user;
    final boolean removeFromAll;

    SearchUserClickListener(SearchFragment searchFragment, User user, boolean removeFromAll) {
        this.owner = searchFragment;
        this.user = user;
        this.removeFromAll = removeFromAll;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.adapter.containsEntity(this.user.pk)) {
            SearchFragment.getController(this.owner).historyManager.onUserSelected(this.user, this.removeFromAll);
        }
    }
}
