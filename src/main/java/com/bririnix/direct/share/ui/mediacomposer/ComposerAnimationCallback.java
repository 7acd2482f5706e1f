package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.ui.animation.AnimationEndListener;

/**
 * When an animation ends, dismisses one layer by priority: the gallery first, then the photo
 * preview, then the video preview. Only one is dismissed per call.
 */
final class ComposerAnimationCallback implements AnimationEndListener {
    final DirectMediaComposerController composer;

    ComposerAnimationCallback(DirectMediaComposerController directMediaComposerController) {
        composer = directMediaComposerController;
    }

    @Override
    public final void onAnimationEnd() {
        DirectMediaComposerView directMediaComposerView = composer.view;
        if (directMediaComposerView.mIsGalleryVisible) {
            directMediaComposerView.animateGalleryOut();
        } else if (directMediaComposerView.mPhotoPreview.getVisibility() == 0) {
            directMediaComposerView.hidePreview();
        } else if (directMediaComposerView.mVideoPreview.getVisibility() == 0) {
            directMediaComposerView.mVideoPreview.setVisibility(4);
            directMediaComposerView.mVideoPreview.stopPlayback();
        }
    }
}
