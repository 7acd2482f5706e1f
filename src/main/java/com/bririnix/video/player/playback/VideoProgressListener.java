package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the position and buffering. */
public interface VideoProgressListener extends VideoStateListener {
}
