package com.bririnix.mainfeed.feedloader;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastCallback;

/**
 * The app came back to the foreground (BROADCAST_APP_FOREGROUND): the feed is refetched when its
 * last fetch is stale.
 */
final class ForegroundReceiver implements BroadcastCallback {
    final MainFeedFragment fragment;

    ForegroundReceiver(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        MainFeedFragment.refreshIfStale(this.fragment);
    }
}
