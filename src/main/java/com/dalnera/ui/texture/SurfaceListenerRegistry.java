package com.dalnera.ui.texture;

/** A video view whose surface can be listened to by several {@link SurfaceListener}s. */
public interface SurfaceListenerRegistry {
    void addListener(SurfaceListener listener);

    void removeListener(SurfaceListener listener);
}
