/*
 * Animation whose every frame drives the composer's camera morph. It passes the interpolated time,
 * 0 at the start and 1 at the end, to animateCameraMorph with the flag true.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SlideInTransformAnimation extends Animation {
    final DirectRowMessageComposer composer;

    SlideInTransformAnimation(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        DirectRowMessageComposer.animateCameraMorph(composer, interpolatedTime, true);
    }
}
