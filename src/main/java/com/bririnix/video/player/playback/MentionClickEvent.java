package com.bririnix.video.player.playback;

/** A {@link VideoStateListener} set on a {@link VideoPlayer} for the playback events (set with setEventListener). */
public interface MentionClickEvent extends VideoStateListener {
}
