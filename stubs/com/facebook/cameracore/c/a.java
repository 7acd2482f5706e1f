package com.facebook.cameracore.c;

/**
 * Stand-in for the camera core's platform settings (com.facebook.cameracore.c.a), outside code that
 * no registry serves: the feature switches (a) and the asset and recording settings (b) that the
 * pipeline reads.
 */
public final class a {
    public final i a;
    public final h b;

    public a(i featureFlags, h settings) {
        this.a = featureFlags;
        this.b = settings;
    }
}
