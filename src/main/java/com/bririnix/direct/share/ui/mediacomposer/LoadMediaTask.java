/*
 * Builds a visual message from the preparer's medium on the background executor MediaPreparer
 * submits it to, then posts SendMediaTask to the composer view so sending runs on the UI thread.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.model.direct.DirectVisualMessage;

final class LoadMediaTask implements Runnable {
    final MediaPreparer holder;

    LoadMediaTask(final MediaPreparer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DirectVisualMessage message = DirectMediaComposerView.loadMessage(this.holder.medium, this.holder.composerView.getContext());
        this.holder.composerView.post(new SendMediaTask(this, message));
    }
}
