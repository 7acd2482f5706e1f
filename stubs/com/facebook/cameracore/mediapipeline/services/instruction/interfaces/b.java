package com.facebook.cameracore.mediapipeline.services.instruction.interfaces;

/**
 * Stand-in for the effects engine's instruction service configuration
 * (com.facebook.cameracore.mediapipeline.services.instruction.interfaces.b), outside code that no
 * registry serves: it holds the host (a) that would show an effect's on-screen instructions. The
 * AR engine is not rebuilt, so no effect asks for any.
 */
public final class b {
    public final Object a;

    public b(Object host) {
        this.a = host;
    }
}
