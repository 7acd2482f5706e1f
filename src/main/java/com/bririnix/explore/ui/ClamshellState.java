/*
 * Singleton holding one video player and its animation style; ClamshellController.onActivityPaused
 * compares its own player against this one.
 */
package com.bririnix.explore.ui;

import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.video.player.playback.VideoPlayer;

public final class ClamshellState {
    public ChannelLayout animationStyle;
    public VideoPlayer player;
    public static final ClamshellState INSTANCE = new ClamshellState();

    private ClamshellState() {
    }

    /**
     * Hands the player out and clears both fields, so a later caller gets null and the
     * controller's pause path finds no match to release.
     */
    public final VideoPlayer takePlayer() {
        VideoPlayer videoPlayer = this.player;
        this.player = null;
        this.animationStyle = null;
        return videoPlayer;
    }
}
