package com.facebook.cameracore.b;

/**
 * Stand-in for a frame-rate summary (com.facebook.cameracore.b.i), outside code that no registry
 * serves: a seconds measured, b frames, c/d/e/f the drops of one, two, four and eight frames in a
 * row, g the render time of all frames in ms.
 */
public final class i {
    public float a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public long g;
}
