package com.bririnix.reels.model;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastCallback;

/**
 * Hears that the pending uploads changed and puts the story uploads into the viewer's own reel.
 */
public class PendingMediaChangedReceiver implements BroadcastCallback {
    private final ReelCache reelCache;

    public PendingMediaChangedReceiver(ReelCache reelCache) {
        this.reelCache = reelCache;
    }

    @Override
    public void onReceive(Intent intent) {
        if (reelCache.owner.user != null) {
            reelCache.update(reelCache.owner.user);
        }
    }
}
