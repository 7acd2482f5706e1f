/*
 * Builds and sends analytics events for the steps of a pending media upload. createEvent obtains
 * an event and stamps the media's fields on it. Each log method then adds its own fields and hands
 * the event to logEvent, which adds the target status and dispatches it without flushing.
 * createTaskEvent and createErrorEvent build task-level events from an uploader's media, adding
 * detail, size and error on top.
 */
package com.bririnix.pendingmedia.service.upload;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.service.session.UserSession;

/**
 * Logs the steps of uploading a pending media item (processing, rendering, segment upload,
 * configure): each event carries the item's upload id and media type, and its target state when
 * logged. context and session are null when the upload runs without them.
 */
public class UploadAnalyticsLogger {
    public final Context context;
    public final UserSession session;

    public UploadAnalyticsLogger(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    public static void addMediaFields(PendingMedia media, AnalyticsEvent event) {
        // upload_id carries the media's key, not its uploadId field, so every event of one media
        // has the same value whether or not the server has assigned an upload id.
        event.addString("upload_id", media.key);
        event.addString("media_type", String.valueOf(media.mediaType));
    }

    public static void addTargetFields(AnalyticsEvent event, PendingMedia media) {
        event.addString("target", String.valueOf(media.targetStatus));
    }

    /**
     * Adds the media fields plus the server status. The target field is left out; logEvent adds it
     * if the event is logged through it.
     */
    public static void addUploadFields(AnalyticsEvent event, PendingMedia media) {
        addMediaFields(media, event);
        event.addString("server_status", String.valueOf(media.serverStatus));
    }

    /**
     * The module name may be null, as every caller shown here passes, and the event is then
     * obtained by name alone.
     */
    public AnalyticsEvent createEvent(String eventName, String moduleName, PendingMedia media) {
        AnalyticsEvent event = AnalyticsEvent.obtain(eventName, moduleName);
        addMediaFields(media, event);
        return event;
    }

    public AnalyticsEvent createMediaEvent(String eventName, String moduleName, PendingMedia media) {
        return createEvent(eventName, moduleName, media);
    }

    /**
     * Uploader events take their fields from the uploader's pendingMedia and carry no module name.
     */
    public AnalyticsEvent createEvent(String eventName, PendingMediaUploader uploader) {
        return createEvent(eventName, null, uploader.pendingMedia);
    }

    /** An event of one step of the upload task, with its detail and, when known (>= 0), its size. */
    public AnalyticsEvent createTaskEvent(PendingMediaUploader uploader, String eventName, String detail, long size) {
        // detail may be null: createErrorEvent passes null and puts its text under error instead.
        AnalyticsEvent event = createEvent(eventName, uploader).addString("detail", detail);
        // A negative size means unknown and is left out. For example, -1 adds no size field, while
        // 0 is logged as size 0.
        if (size >= 0) {
            event.addLong("size", size);
        }
        return event;
    }

    public AnalyticsEvent createErrorEvent(PendingMediaUploader uploader, String eventName, String error, long size) {
        return createTaskEvent(uploader, eventName, null, size).addString("error", error);
    }

    /** Logs the event, uploaded at once when flush is set. */
    public void dispatch(AnalyticsEvent event, boolean flush) {
        // Every log method in this class passes false, so only direct callers of dispatch can
        // force an immediate upload.
        if (flush) {
            AnalyticsLogger.getInstance().logEventImmediately(event);
        } else {
            AnalyticsLogger.getInstance().log(event);
        }
    }

    public void logEvent(AnalyticsEvent event, PendingMedia media) {
        // The target is read when the event is logged, not when it is created, so it reflects
        // targetStatus at that moment.
        addTargetFields(event, media);
        dispatch(event, false);
    }

    public void logResult(PendingMedia media, String eventName, String detail) {
        logEvent(createEvent(eventName, null, media).addString("detail", detail), media);
    }

    public void logFailure(PendingMedia media, String error, ViewMediaEvent viewEvent) {
        logEvent(createEvent("pending_media_failure", null, media).addString("error", error), media);
    }

    public void logRenderDecision(PendingMediaUploader uploader, String reason, boolean skipRender) {
        logEvent(createEvent("render_video_decision", uploader).addString("reason", reason).addBoolean("skip_render", skipRender),
                uploader.pendingMedia);
    }

    public void logSegmentInfo(PendingMedia media, String info) {
        logEvent(createEvent("media_segmentation_info", null, media).addString("info", info), media);
    }

    /**
     * step names the handler that resumed. The full segmentation handler passes "render_full", and
     * it only logs when segments are kept, so segmentCount is then at least 1.
     */
    public void logResumeInfo(PendingMedia media, int segmentCount, int retryCount, int resumeCount, long resumedDurationMs, String step) {
        logEvent(createEvent("media_segmentation_resume", null, media)
                .addInt("segment_count", segmentCount)
                .addInt("retry_count", retryCount)
                .addInt("resume_count", resumeCount)
                .addLong("resumed_duration_ms", resumedDurationMs)
                .addString("step", step), media);
    }

    public void logSegmentUploadError(PendingMedia media, String jobId, String streamId, long offset, long length, String error) {
        logEvent(createEvent("segment_upload_error", null, media)
                .addString("job_id", jobId)
                .addString("stream_id", streamId)
                .addLong("offset", offset)
                .addLong("length", length)
                .addString("error", error), media);
    }

    public void logUploadJobWait(PendingMedia media, String jobId, long durationMs, String error) {
        logEvent(createEvent("segment_upload_job_wait", null, media)
                .addString("job_id", jobId)
                .addLong("duration_ms", durationMs)
                .addString("error", error), media);
    }
}
