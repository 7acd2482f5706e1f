package com.bririnix.reels.model;

/**
 * The kind of one of the viewer's own reels, as the viewer's switcher between them names it: the
 * story, or the replay of a live broadcast.
 */
public enum ReelType {
    STORY,
    REPLAY
}
