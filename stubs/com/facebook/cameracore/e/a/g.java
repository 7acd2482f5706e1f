package com.facebook.cameracore.e.a;

import com.facebook.videocodec.effects.a.a.e;

/**
 * Stand-in for the pipeline renderer's listener of the effects it draws (com.facebook.cameracore.e.a.g),
 * outside code that no registry serves: a(effect) is told when an effect is taken off the renderer.
 */
public interface g {
    void a(e effect);
}
