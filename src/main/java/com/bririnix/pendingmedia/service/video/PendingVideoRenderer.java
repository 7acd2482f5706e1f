package com.bririnix.pendingmedia.service.video;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.segmentation.SegmentationHandler;
import com.bririnix.video.filter.VideoFilterFactory;
import com.bririnix.video.render2.RenderFilters;
import com.bririnix.video.resize.CodecInitException;
import com.dalnera.util.video.VideoRenderTarget;

/**
 * Renders a pending video for upload or for the gallery with the media renderer
 * (com.bririnix.video.render.PendingMediaRenderer), retrying when the codecs fail to start, and keeps
 * what the upload step reports: a description of the render, its error, and the retries.
 */
public final class PendingVideoRenderer {
    /** Renders tried again after a codec failed to start. */
    private static final int MAX_DECODER_INIT_RETRIES = 2;

    private final Context context;
    public String rendererDescription;
    public Exception lastException;
    private int decoderInitRetryCount;

    public PendingVideoRenderer(Context context) {
        this.context = context;
    }

    /**
     * Renders the media's video into its stitched video file (segment by segment with a handler).
     * Returns true when the render was cancelled.
     */
    public boolean render(PendingMedia media, VideoRenderTarget source, RenderStatusListener listener,
                          SegmentationHandler segmentationHandler) {
        boolean segmented = segmentationHandler != null;
        this.rendererDescription = segmented ? "MediaCodecRender(segmented)" : "MediaCodecRender";
        this.decoderInitRetryCount = 0;
        String extras = "{\"source\":\"" + source + "\",\"segmented\":" + segmented + "}";
        com.bririnix.video.render.PendingMediaRenderer renderer;
        while (true) {
            listener.onRenderStatus("render_start", extras);
            renderer = new com.bririnix.video.render.PendingMediaRenderer(media, segmented,
                    new RenderFilters(VideoFilterFactory.create(this.context, media), null, source), segmentationHandler);
            renderer.render(this.context);
            this.lastException = renderer.getError();
            if (!(this.lastException instanceof CodecInitException) || renderer.isCancelled()
                    || this.decoderInitRetryCount >= MAX_DECODER_INIT_RETRIES) {
                break;
            }
            this.decoderInitRetryCount++;
            listener.onRenderStatus("render_codec_init_retry", extras);
        }
        listener.onRenderStatus(this.lastException == null ? "render_success" : "render_failure", extras);
        return renderer.isCancelled();
    }

    public int getDecoderInitRetryCount() {
        return this.decoderInitRetryCount;
    }
}
