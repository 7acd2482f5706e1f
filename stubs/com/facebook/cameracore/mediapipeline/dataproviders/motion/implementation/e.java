package com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation;

import android.content.Context;

/**
 * Stand-in for the effects engine's device motion data source
 * (com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation.e), outside code that
 * no registry serves: it keeps the application context (a) whose sensors the AR engine, not rebuilt
 * here, would read.
 */
public final class e {
    public final Context a;

    public e(Context context) {
        this.a = context.getApplicationContext();
    }
}
