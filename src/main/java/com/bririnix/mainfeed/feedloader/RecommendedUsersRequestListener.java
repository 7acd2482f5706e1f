/*
 * On any event, builds a suggested-users request for the fragment's session and module name,
 * attaches a RecommendedUsersCallback that reports back to the adapter, and schedules the request
 * on the fragment. Each event starts a new request.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.api.SuggestedUsersRequests;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.Event;

final class RecommendedUsersRequestListener implements com.dalnera.common.events.EventReceiver {
    final MainFeedFragment fragment;

    RecommendedUsersRequestListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        BaseListFragment baseListFragment = this.fragment;
        ApiRequest request = SuggestedUsersRequests.create(this.fragment.userSession, null, false, false, null, this.fragment.getModuleName(), null, null, null, null, null);
        // The callback is attached before scheduling, so the request already has it when it is
        // handed over.
        request.callback = new RecommendedUsersCallback(this);
        baseListFragment.schedule(request);
    }
}
