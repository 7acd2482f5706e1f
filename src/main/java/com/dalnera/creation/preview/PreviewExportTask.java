package com.dalnera.creation.preview;

import android.support.v4.app.Fragment;
import android.view.TextureView;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * A cover export waiting for its preview: once the preview has drawn (PreviewRunnable), the frame
 * shown in the texture view is written as the pending media's cover (FrameExporter) and the
 * listener is told.
 */
public class PreviewExportTask {

    /** Where the cover comes from: the screen, its preview and the media it is the cover of. */
    public static final class Source {
        public final Fragment host;
        public final TextureView textureView;
        public final PendingMedia pendingMedia;

        public Source(Fragment host, TextureView textureView, PendingMedia pendingMedia) {
            this.host = host;
            this.textureView = textureView;
            this.pendingMedia = pendingMedia;
        }
    }

    /** Told once the cover file is written. */
    public interface ExportListener {
        void onExportComplete();
    }

    public final Source controller;
    public final ExportListener listener;

    public PreviewExportTask(Source controller, ExportListener listener) {
        this.controller = controller;
        this.listener = listener;
    }
}
