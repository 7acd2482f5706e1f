package com.facebook.videocodec.effects.doodle.events;

import java.util.List;

/**
 * Stand-in for a doodle action with its strokes (com.facebook.videocodec.effects.doodle.events.DoodleActionEvent),
 * outside code that no registry serves.
 */
public final class DoodleActionEvent implements DoodleEvent {
    public final DoodleAction action;
    public final List<Object> doodleData;

    public DoodleActionEvent(DoodleAction action, List<Object> doodleData) {
        this.action = action;
        this.doodleData = doodleData;
    }
}
