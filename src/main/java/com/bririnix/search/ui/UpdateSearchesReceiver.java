/*
 * Broadcast callback that reloads the adapter for the fragment's current query, so suggested and
 * recent rows reflect newly stored searches.
 */
package com.bririnix.search.ui;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastCallback;

final class UpdateSearchesReceiver implements BroadcastCallback {
    final UserSearchFragment fragment;

    UpdateSearchesReceiver(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.fragment.adapter.loadForQuery(this.fragment.query);
    }
}
