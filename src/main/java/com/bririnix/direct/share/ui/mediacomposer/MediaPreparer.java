/*
 * Camera-button callback for a chosen gallery video. On press it hides the preview and submits a
 * wrapped LoadMediaTask to a background executor, which builds the message and then sends it.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.ui.widget.camerabutton.CameraButtonCallback;

final class MediaPreparer implements CameraButtonCallback {
    final DirectMediaComposerView composerView;
    final Medium medium;

    MediaPreparer(final DirectMediaComposerView composerView, final Medium medium) {
        this.composerView = composerView;
        this.medium = medium;
    }

    @Override
    public final void onPressed() {
        this.composerView.hidePreview();
        BackgroundExecutors.get().execute(com.facebook.tools.dextr.runtime.a.d.a(new LoadMediaTask(this), 1482680411));
    }
}
