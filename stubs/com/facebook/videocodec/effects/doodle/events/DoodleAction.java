package com.facebook.videocodec.effects.doodle.events;

/**
 * Stand-in for a doodle action (com.facebook.videocodec.effects.doodle.events.DoodleAction),
 * outside code that no registry serves: RECONSTRUCT replays saved strokes.
 */
public enum DoodleAction {
    RECONSTRUCT
}
