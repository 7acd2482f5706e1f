package com.bririnix.video.player.core;

/**
 * Receives media info reports, tagged with the player that sent them.
 */
public interface RebufferListener {
    void onMediaInfo(BasePlayer basePlayer, String str, int i, int i2, int i3, String str2);
}
