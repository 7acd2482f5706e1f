package com.bririnix.video.player.core;

/**
 * Shown only with the show_instavideo_debug preference: once a second it opens the player's debug
 * window over the activity and fills it with the current source and timing.
 */
final class DebugRunnable implements Runnable {
    static final long INTERVAL_MS = 1000L;

    final HeroVideoPlayer player;

    DebugRunnable(HeroVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        HeroVideoPlayer player = this.player;
        if (player.activity == null) {
            return;
        }
        if (player.controls == null) {
            player.controls = new PlayerControls(player.activity);
            player.controls.show();
        }
        PlayerControls controls = player.controls;
        controls.setSource(player.source);
        controls.setTiming(player.getCurrentPosition(), player.getBufferedPosition(), player.getBufferedEnd());
        controls.refreshText();
        com.facebook.tools.dextr.runtime.a.e.b(player.mainHandler, this, INTERVAL_MS, -1048707432);
    }
}
