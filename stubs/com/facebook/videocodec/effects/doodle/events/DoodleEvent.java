package com.facebook.videocodec.effects.doodle.events;

/**
 * Stand-in for one doodle (drawing) event of the effects pipeline
 * (com.facebook.videocodec.effects.doodle.events.DoodleEvent), outside code that no registry serves:
 * the common type of what a DoodleDataEvent carries.
 */
public interface DoodleEvent {
}
