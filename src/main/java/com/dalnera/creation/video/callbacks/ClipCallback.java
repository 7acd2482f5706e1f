package com.dalnera.creation.video.callbacks;

import com.dalnera.creation.preview.FilterViewHolder;
import com.dalnera.creation.video.player.PlayerFrameCallback;

/**
 * Keeps a video slot of the album carousel in step with its player: playing while the player
 * shows frames, paused or stopped with it.
 */
public class ClipCallback implements PlayerFrameCallback {
    private final FilterViewHolder slot;

    public ClipCallback(FilterViewHolder slot) {
        this.slot = slot;
    }

    @Override
    public void onPlayerStarted() {
        this.slot.active = true;
        this.slot.paused = false;
    }

    @Override
    public void onPlayerPaused() {
        this.slot.paused = true;
    }

    @Override
    public void onPlayerStopped() {
        this.slot.active = false;
    }
}
