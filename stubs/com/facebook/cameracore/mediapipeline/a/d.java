package com.facebook.cameracore.mediapipeline.a;

import com.facebook.cameracore.e.a.g;

/**
 * Stand-in for the camera core's frame handler slot (com.facebook.cameracore.mediapipeline.a.d),
 * outside code that no registry serves: the handler it wraps (a, such as the AR pipeline), the
 * renderer's listener it was attached to (f) and the renderer context it was given (e).
 */
public final class d {
    public final Object a;
    public Object e;
    public g f;

    public d(Object handler) {
        this.a = handler;
    }
}
