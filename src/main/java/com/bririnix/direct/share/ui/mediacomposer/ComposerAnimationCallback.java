/*
 * When an animation ends, closes whichever media composer layer is open, in priority order. The
 * gallery slides out first; otherwise a visible photo preview is hidden; otherwise a visible video
 * preview is hidden and its playback stopped. Each call closes at most one layer.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;
import com.dalnera.ui.animation.AnimationEndListener;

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
        } else if (directMediaComposerView.mPhotoPreview.getVisibility() == View.VISIBLE) {
            directMediaComposerView.hidePreview();
        } else if (directMediaComposerView.mVideoPreview.getVisibility() == View.VISIBLE) {
            directMediaComposerView.mVideoPreview.setVisibility(View.INVISIBLE);
            directMediaComposerView.mVideoPreview.stopPlayback();
        }
    }
}
