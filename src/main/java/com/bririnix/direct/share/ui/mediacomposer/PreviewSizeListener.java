/*
 * When the preview video reports its size, makes the preview visible, starts playback and calls
 * close on the user-action listener, which shows the composer's buttons; the width and height
 * themselves are unused.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewListener;

final class PreviewSizeListener extends VideoPreviewListener {
    final PreviewAnimator outer;

    PreviewSizeListener(final PreviewAnimator outer) {
        this.outer = outer;
    }

    @Override
    public final void onSizeReady(final int width, final int height) {
        this.outer.composerView.videoPreview.setVisibility(View.VISIBLE);
        this.outer.composerView.videoPreview.start();
        this.outer.composerView.userActionListener.close();
    }
}
