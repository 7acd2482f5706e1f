package com.dalnera.ui.animation;

import com.facebook.l.f;

/** Shared settings of the app's animations. */
public final class AnimationConstants {
    /** The spring of the capture screen's share animations: quick, with little bounce. */
    public static final f DEFAULT_SPRING = f.a(40.0, 8.0);

    private AnimationConstants() {
    }
}
