/*
 * Refreshes the fragment's search rows when a user shown in them is updated.
 */
package com.bririnix.search.ui;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.UserUpdateEvent;

final class SearchUserEventListener implements EventSubscriber {

    final FollowPeopleFragment fragment;

    SearchUserEventListener(FollowPeopleFragment followPeopleFragment) {
        this.fragment = followPeopleFragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // Casts without a check, so only UserUpdateEvent instances may arrive here; updates for
        // users not in the adapter are filtered out before onEvent.
        return this.fragment.userSearchAdapter.containsUser(((UserUpdateEvent) event).user.pk);
    }

    @Override
    public final void onEvent(Event event) {
        UserSearchAdapter.refreshRows(this.fragment.userSearchAdapter);
    }
}
