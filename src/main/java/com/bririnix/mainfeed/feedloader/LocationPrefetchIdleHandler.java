/*
 * Starts a lazy location prefetch once the message queue goes idle. Returning false from queueIdle
 * removes the handler, so it runs once each time it is added.
 */
package com.bririnix.mainfeed.feedloader;

import android.os.MessageQueue;

final class LocationPrefetchIdleHandler implements MessageQueue.IdleHandler {
    final MainFeedFragment fragment;

    LocationPrefetchIdleHandler(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final boolean queueIdle() {
        com.dalnera.location.intf.LocationPluginHelper.prefetchLocationLazy();
        return false;
    }
}
