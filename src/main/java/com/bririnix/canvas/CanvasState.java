package com.bririnix.canvas;

import com.bririnix.canvas.adapter.CanvasAdapter;
import com.bririnix.canvas.playback.PlaybackFlags;

/**
 * What the binding of a canvas reaches through: the list's adapter, the playback flags and the
 * presenter of the canvas screen.
 */
public final class CanvasState {
    public final CanvasAdapter adapter;
    public final PlaybackFlags playbackFlags;
    public final TranslateAnimator animator;

    public CanvasState(CanvasAdapter adapter, PlaybackFlags playbackFlags, TranslateAnimator animator) {
        this.adapter = adapter;
        this.playbackFlags = playbackFlags;
        this.animator = animator;
    }
}
