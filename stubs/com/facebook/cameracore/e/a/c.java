package com.facebook.cameracore.e.a;

/**
 * Stand-in for the pipeline renderer's run state (com.facebook.cameracore.e.a.c), outside code that
 * no registry serves: a while it renders, b once it is paused.
 */
public enum c {
    a,
    b
}
