package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.SegmentQueue;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

/**
 * Render handler of a resumed render when the upload cannot resume on the network: the kept
 * segments are kept only when the render wrote them all, else the render starts over with a new
 * upload job. A resume is logged like the resumable handler does.
 */
class FullSegmentationStrategy implements RenderHandler {

    @Override
    public final void prepareForRender(PendingMedia pendingMedia) {
        SegmentQueue segmentQueue = pendingMedia.segmentCollection;
        if (segmentQueue.isComplete()) {
            segmentQueue.prepareForResume();
        } else {
            segmentQueue.reset();
        }
    }

    @Override
    public final void logResumeState(PendingMedia pendingMedia, UploadAnalyticsLogger analyticsLogger, int asyncRenderRetryCount) {
        SegmentQueue segmentQueue = pendingMedia.segmentCollection;
        if (!segmentQueue.segments.isEmpty()) {
            analyticsLogger.logResumeInfo(pendingMedia, segmentQueue.segments.size(), asyncRenderRetryCount,
                    segmentQueue.resumeCount, segmentQueue.getResumedDuration(), "render_full");
        }
    }
}
