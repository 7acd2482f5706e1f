package com.bririnix.video.live.render;

/**
 * Whether the frame the live renderer draws now repeats the last camera frame (no new texture was
 * latched for it), set by the renderer on every frame.
 */
public final class FrameRepeatState {
    public volatile boolean repeating;
}
