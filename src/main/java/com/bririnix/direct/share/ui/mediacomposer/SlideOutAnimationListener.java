package com.bririnix.direct.share.ui.mediacomposer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.AnimationListenerAdapter;

final class SlideOutAnimationListener extends AnimationListenerAdapter {
    final DirectRowMessageComposer composer;

    SlideOutAnimationListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    @SuppressLint({"ConstructorMayLeakThis"})
    public final void onAnimationStart(Animation animation) {
        // The camera-mode button's start margin is the camera button's width plus sidePadding,
        // negated: a 120 px button with 16 px padding gives -136.
        int imageWidth = composer.cameraButton.getWidth();
        DirectRowMessageComposer.setCameraModeButtonMargin(composer, (-imageWidth) - composer.sidePadding);
        // 0 is View.VISIBLE; the button is shown only after the margin is set.
        composer.cameraButton.setVisibility(View.VISIBLE);
    }
}
