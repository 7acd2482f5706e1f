/*
 * Counterpart of SlideInTransformAnimation. Each frame passes the interpolated time to
 * animateCameraMorph with the flag false, so the same morph routine runs its other branch.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SlideOutTransformAnimation extends Animation {
    final DirectRowMessageComposer composer;

    SlideOutTransformAnimation(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        DirectRowMessageComposer.animateCameraMorph(composer, interpolatedTime, false);
    }
}
