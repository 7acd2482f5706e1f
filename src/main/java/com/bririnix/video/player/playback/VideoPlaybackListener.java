package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the start, stop and loops. */
public interface VideoPlaybackListener extends VideoStateListener {
}
