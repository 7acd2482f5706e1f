package com.bririnix.direct.share.ui.mediacomposer;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.AnimationListenerAdapter;

/**
 * Listener that clears the camera-mode button's start margin as soon as the animation starts, so
 * it runs from the unshifted position.
 */
final class OffsetResetAnimationListener extends AnimationListenerAdapter {
    final DirectRowMessageComposer composer;

    OffsetResetAnimationListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    @SuppressLint({"ConstructorMayLeakThis"})
    public final void onAnimationStart(Animation animation) {
        DirectRowMessageComposer.setCameraModeButtonMargin(composer, 0);
    }
}
