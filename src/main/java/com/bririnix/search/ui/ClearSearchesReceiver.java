/*
 * Broadcast callback that empties both of the fragment adapter's user lists and rebuilds its rows
 * when the broadcast it is registered for arrives.
 */
package com.bririnix.search.ui;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastCallback;

final class ClearSearchesReceiver implements BroadcastCallback {
    final UserSearchFragment fragment;

    ClearSearchesReceiver(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.fragment.adapter.clear();
    }
}
