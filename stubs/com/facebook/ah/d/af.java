package com.facebook.ah.d;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the AR engine's effect pipeline (com.facebook.ah.d.af), outside code that no
 * registry serves; the native AR engine that draws camera effects is not rebuilt, so the pipeline
 * draws none. The renderer holds it as its frame handler; U is the engine's default setting.
 */
public final class af {
    public static final Object U = new Object();

    public af(Executor executor, Context context, ah orchestrator, com.facebook.cameracore.c.i featureFlags, l errorReporter,
              q frameHandOver, com.facebook.cameracore.c.b platform, k clientHandler) {
    }

    /** Whether an effect is loaded and drawing; with no engine here, never. */
    public boolean c() {
        return false;
    }
}
