package com.facebook.effects.controller;

/**
 * Stand-in for the size of the view doodles are drawn over (com.facebook.effects.controller.DoodleSize),
 * outside code that no registry serves: valid once a size was reported.
 */
public final class DoodleSize {
    public boolean valid;
    public int width;
    public int height;
    public float scale;
}
