/*
 * When an animation starts, swaps the composer's camera button for the camera-mode button. It then
 * makes the camera-mode button clickable through the composer's editorTextWatcherClick listener.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.AnimationListenerAdapter;

final class ShowClickableAnimationListener extends AnimationListenerAdapter {
    final DirectRowMessageComposer composer;

    ShowClickableAnimationListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    @SuppressLint({"ConstructorMayLeakThis"})
    public final void onAnimationStart(Animation animation) {
        // GONE rather than INVISIBLE, so the camera button gives up its layout space while the
        // camera-mode button is shown in its place.
        composer.cameraButton.setVisibility(View.GONE);
        composer.cameraModeButton.getView().setVisibility(View.VISIBLE);
        composer.cameraModeButton.getView().setOnClickListener(composer.editorTextWatcherClick);
    }
}
