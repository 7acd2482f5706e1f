/*
 * Handles any received event by switching the tabs fragment to tab 1, calling reload(false) on its
 * follow-all fragment, and turning off the refresh indicator.
 */
package com.bririnix.explore.people;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.user.followall.FollowAllFragment;

final class ReloadSubscriberOne implements EventReceiver {
    final PeopleTabsFragment fragment;

    ReloadSubscriberOne(PeopleTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        this.fragment.showTab(this.fragment.getTab(1));
        ((FollowAllFragment) this.fragment.getFollowAllFragment()).reload(false);
        this.fragment.getRefreshDelegate().setRefreshing(false);
    }
}
