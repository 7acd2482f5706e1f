package com.dalnera.creation.preview;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.filterkit.render.RenderListener;

/**
 * The cover export of one filter preview (FilterPreviewRenderer.slot): when that preview has
 * rendered, the host stops listening to renders and, on its main thread, the shown frame is
 * exported (PreviewRunnable).
 */
public final class FilterSlot extends PreviewExportTask {

    /** The screen of the previews: what it listens to renders with, and its main thread. */
    public static final class Host {
        public final RenderState renderState = new RenderState();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The render listener the host has set on the preview; null once the export is under way. */
    public static final class RenderState {
        public RenderListener listener;
    }

    public final Host host;

    public FilterSlot(Host host, Source controller, ExportListener listener) {
        super(controller, listener);
        this.host = host;
    }
}
