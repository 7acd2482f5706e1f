package com.dalnera.creation.video.callbacks;

import com.dalnera.creation.video.player.PlayerMediaSource;

/**
 * The overlay that reads an editor player's rendered frames: told, as its media source, each time
 * the renderer starts.
 */
public interface OverlayCallback extends PlayerMediaSource {
}
