package com.dalnera.creation.video.player;

/**
 * The media source set on the editor presenter, passed on to each controller it creates.
 */
public interface PlayerMediaSource extends MediaSourceListener {
}
