package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the state changes (set with setStateListener). */
public interface HashtagClickListener extends VideoStateListener {
}
