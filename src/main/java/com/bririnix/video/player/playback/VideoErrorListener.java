package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the errors. */
public interface VideoErrorListener extends VideoStateListener {
}
