package com.bririnix.video.player.playback;

/**
 * A video being played in a media viewer: the player that plays it, released when the viewer
 * closes.
 */
public final class VideoPlayback {
    public final VideoPlayer player;

    public VideoPlayback(VideoPlayer player) {
        this.player = player;
    }
}
