package com.facebook.videocodec.effects.a.a;

import com.facebook.cameracore.e.a.g;

/**
 * Stand-in for an effect that reports to the renderer's listener (com.facebook.videocodec.effects.a.a.e),
 * outside code that no registry serves: a(listener) attaches it, a(null) detaches it.
 */
public interface e {
    void a(g listener);
}
