/*
 * Keeps a media's existing segments so a render can resume from them. Before rendering it appends
 * "r" to each segment's file name and points the segment at the renamed path. If any rename fails,
 * the whole queue is reset rather than keeping a partial set, and the queue is prepared for resume
 * in either case. Resume details are reported only when the queue still holds segments.
 */
package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.SegmentQueue;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class ResumableSegmentHandler implements RenderHandler {
    private static final Class<?> TAG =
            ResumableSegmentHandler.class;

    @Override
    public final void prepareForRender(PendingMedia pendingMedia) {
        SegmentQueue segmentQueue = pendingMedia.segmentCollection;
        Iterator it = segmentQueue.segments.iterator();
        boolean useNewName = true;

        while (true) {
            if (!it.hasNext()) {
                break;
            }

            MediaSegment mediaSegment = (MediaSegment) it.next();
            // Example: a segment at "seg1.mp4" is renamed to "seg1.mp4r", and filePath is updated
            // only after the rename succeeds.
            String newName = mediaSegment.filePath + "r";
            Boolean success = (new File(mediaSegment.filePath)).renameTo(new File(newName));
            success.booleanValue();
            if (!success.booleanValue()) {
                useNewName = false;
                break;
            }

            mediaSegment.filePath = newName;
        }

        // Segments renamed before a failure keep their new paths, but the reset discards the whole
        // queue anyway.
        if (!useNewName) {
            com.facebook.c.a.a.b(TAG, "segment failed to prepare for resumable rendering. reset checkpoint info.");

            segmentQueue.reset();
        }

        segmentQueue.prepareForResume();
    }

    @Override
    public final void logResumeState(PendingMedia pendingMedia,
                                     UploadAnalyticsLogger analyticsLogger, int asyncRenderRetryCount) {
        SegmentQueue segmentQueue = pendingMedia.segmentCollection;
        List<MediaSegment> segments = segmentQueue.segments;
        // An empty queue, for example one reset during preparation, logs nothing.
        if (!segments.isEmpty()) {
            analyticsLogger.logResumeInfo(pendingMedia, segments.size(),
                    asyncRenderRetryCount, segmentQueue.resumeCount,
                    segmentQueue.getResumedDuration(), "render_resume");
        }
    }
}
