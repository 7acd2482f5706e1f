package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the buffering. */
public interface VideoBufferingListener extends VideoStateListener {
}
