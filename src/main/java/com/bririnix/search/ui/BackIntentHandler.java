/*
 * Empties the fragment's user search adapter whenever its broadcast arrives; the intent's contents
 * are never read.
 */
package com.bririnix.search.ui;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastListener;

final class BackIntentHandler implements BroadcastListener {

    final FollowPeopleFragment fragment;

    BackIntentHandler(FollowPeopleFragment followPeopleFragment) {
        this.fragment = followPeopleFragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.fragment.userSearchAdapter.clear();
    }
}
