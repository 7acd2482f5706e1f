package com.dalnera.creation.video.edit;

/**
 * The way the video filmstrip was last scrolled: RIGHT for a drag that moves forward in the clip,
 * LEFT for one that moves back.
 */
public enum ScrollDirection {
    LEFT,
    RIGHT
}
