/*
 * On any broadcast, reloads the fragment's user search adapter for the query the fragment holds at
 * that moment, ignoring the intent's extras.
 */
package com.bririnix.search.ui;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastListener;

final class ReloadIntentHandler implements BroadcastListener {

    final FollowPeopleFragment fragment;

    ReloadIntentHandler(FollowPeopleFragment followPeopleFragment) {
        this.fragment = followPeopleFragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.fragment.userSearchAdapter.loadForQuery(this.fragment.query);
    }
}
