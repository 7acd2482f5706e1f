/*
 * Event-bus subscriber for user updates: it matches only events whose user pk is listed in the
 * adapter, and answers each match by rebuilding every adapter row. The cast assumes only
 * UserUpdateEvent instances reach it.
 */
package com.bririnix.search.ui;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.UserUpdateEvent;

final class SearchEventListener implements EventSubscriber {
    final UserSearchFragment fragment;

    SearchEventListener(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean matchesUser(Event event) {
        return this.fragment.adapter.containsUser(((UserUpdateEvent) event).user.pk);
    }

    @Override
    public final void onEvent(Event event) {
        UserSearchAdapter.refresh(this.fragment.adapter);
    }
}
