/*
 * Receives render status callbacks from the video renderer and turns each one into a
 * "render_video_attempt_renderer" analytics event. The event carries the status as its value and
 * the render key as "render_specification". It is logged against the uploader's pending media
 * through the render step's public analytics logger, so status reports and the step's own events
 * share one logger.
 */
package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.service.video.RenderStatusListener;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;

final class RenderSpecListener implements RenderStatusListener {

    final VideoRenderStep renderer;
    final PendingMediaUploader task;

    RenderSpecListener(VideoRenderStep videoRenderStep, PendingMediaUploader pendingMediaUploader) {
        renderer = videoRenderStep;
        task = pendingMediaUploader;
    }

    @Override
    public final void onRenderStatus(String renderStatus, String renderKey) {
        UploadAnalyticsLogger analyticsLogger = renderer.analyticsLogger;
        PendingMediaUploader task = this.task;
        analyticsLogger.logEvent(analyticsLogger.createTaskEvent(task, "render_video_attempt_renderer", renderStatus, -1L).addString("render_specification", renderKey), task.pendingMedia);
    }
}
