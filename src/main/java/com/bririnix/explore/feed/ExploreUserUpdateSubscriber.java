/*
 * Lets through only those user update events whose user appears in the chaining fragment's explore
 * feed, and rebuilds the feed rows for each one.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.UserUpdateEvent;

final class ExploreUserUpdateSubscriber implements EventSubscriber {
    final ExploreChainingFeedFragment fragment;

    ExploreUserUpdateSubscriber(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accept(Event event) {
        // Every event given here is assumed to be a UserUpdateEvent. It is accepted only when the
        // user's id is found among visibleItems, so updates for users outside the feed cause no
        // rebuild.
        UserUpdateEvent userUpdateEvent = (UserUpdateEvent) event;
        return fragment.feedAdapter.containsUser(userUpdateEvent.user.id);
    }

    @Override
    public final void onEvent(Event event) {
        BaseAdapter exploreFeedAdapterNow = fragment.feedAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1508650092);
        exploreFeedAdapterNow.notifyDataSetChanged();
    }
}
