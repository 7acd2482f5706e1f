package com.bririnix.video.player.core;

/**
 * The player's event listener handed to its video player client; it keeps the player the events
 * belong to. The client stand-in of this build reports no events through it.
 */
final class HeroEventListener implements com.facebook.video.heroplayer.client.f {
    final HeroVideoPlayer player;

    HeroEventListener(HeroVideoPlayer player) {
        this.player = player;
    }
}
