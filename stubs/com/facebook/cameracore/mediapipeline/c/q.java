package com.facebook.cameracore.mediapipeline.c;

/**
 * Stand-in for the audio capture settings of the media pipeline (com.facebook.cameracore.mediapipeline.c.q),
 * outside code that no registry serves: b the sample rate in Hz, d the channel count.
 */
public class q {
    public int b;
    public int d;
}
