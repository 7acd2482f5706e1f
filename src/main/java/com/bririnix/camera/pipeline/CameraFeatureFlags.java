/*
 * Supplies eight boolean answers to the camera pipeline config built in CameraRenderManager. Six
 * of them read an experiment flag again on every call, while e() is fixed at true and f() at
 * false.
 */
package com.bririnix.camera.pipeline;

import com.dalnera.experiments.AccessExperiments;

public final class CameraFeatureFlags extends com.facebook.cameracore.c.i {
    @Override public final boolean a() {
        return AccessExperiments.warmupRenderManagerEnabled.get().booleanValue();
    }

    @Override public final boolean b() {
        // True when either flag is on, so switching on the bypass flag also switches this on; c()
        // and d() read that bypass flag alone.
        return AccessExperiments.liveFaceFilterOffscreenOutputEnabled.get().booleanValue() || AccessExperiments.arengineBypassEnabled.get().booleanValue();
    }

    @Override public final boolean c() {
        return AccessExperiments.arengineBypassEnabled.get().booleanValue();
    }

    @Override public final boolean d() {
        return AccessExperiments.arengineBypassEnabled.get().booleanValue();
    }

    @Override public final boolean e() {
        return true;
    }

    @Override public final boolean f() {
        return false;
    }

    @Override public final boolean g() {
        return AccessExperiments.cameraSdkCheckEnabled.get().booleanValue();
    }

    @Override public final boolean h() {
        return AccessExperiments.useSeparateAsyncPrepare.get().booleanValue();
    }
}
