/*
 * Exports the frame at the pending media's cover position from the controller's texture view, then
 * calls the listener's onExportComplete once exportFrame has returned.
 */
package com.dalnera.creation.preview;

import com.dalnera.creation.video.edit.FrameExporter;

public final class PreviewRunnable implements Runnable {
    final PreviewExportTask store;

    public PreviewRunnable(PreviewExportTask previewExportTask) {
        this.store = previewExportTask;
    }

    @Override
    public final void run() {
        FrameExporter.exportFrame(this.store.controller.host.getContext(), this.store.controller.textureView, this.store.controller.pendingMedia, this.store.controller.pendingMedia.coverFramePosition);
        this.store.listener.onExportComplete();
    }
}
