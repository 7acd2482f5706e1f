package com.facebook.cameracore.mediapipeline.dataproviders.motion.a;

import com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation.e;

/**
 * Stand-in for the effects engine's motion data provider configuration
 * (com.facebook.cameracore.mediapipeline.dataproviders.motion.a.a), outside code that no registry
 * serves: it holds the motion source (a) for the AR engine, which is not rebuilt.
 */
public final class a {
    public final e a;

    public a(e source) {
        this.a = source;
    }
}
