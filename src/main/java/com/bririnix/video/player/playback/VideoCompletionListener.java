package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the end of the video. */
public interface VideoCompletionListener extends VideoStateListener {
}
