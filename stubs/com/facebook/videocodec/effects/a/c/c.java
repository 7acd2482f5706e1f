package com.facebook.videocodec.effects.a.c;

import com.facebook.cameracore.a.b.g;

/**
 * Stand-in for the holder of the newest preview frame handed to the renderer
 * (com.facebook.videocodec.effects.a.c.c), outside code that no registry serves.
 */
public final class c {
    public g a;
}
