package com.bririnix.video.player.core;

import android.os.Message;
import android.os.SystemClock;

/**
 * Loads the player's current source into its client (command 1) and records which source was
 * loaded and when, so that reloadIfStale can hold back a repeated load of the same source.
 */
final class ReloadRunnable implements Runnable {
    final HeroVideoPlayer player;

    ReloadRunnable(HeroVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        HeroVideoPlayer player = this.player;
        if (player.source == null) {
            return;
        }
        player.sourceId = player.source.a();
        player.lastLoadTime = SystemClock.elapsedRealtime();
        com.facebook.video.heroplayer.client.e client = player.client;
        client.a("setVideoSource: %s", player.sourceId);
        Message message = client.c.obtainMessage(1, player.source);
        client.c.sendMessage(message);
    }
}
