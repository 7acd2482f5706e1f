/*
 * Runs the configure step of a pending media upload: when the media's target status is CONFIGURED
 * it sends a configure request through the handler for the media's share target, records the
 * outcome on the PendingMedia and in analytics, and then dispatches the result to the targets. The
 * PendingMedia held by the uploader is the shared state: its server status, retry stats and
 * logging flags are changed in place and read back at the end to choose the step result. A 202
 * reply makes the request loop sleep and retry up to an experiment-controlled limit, while any
 * other failure ends the loop after being recorded on the uploader.
 */
package com.bririnix.pendingmedia.service.sidecar;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.account.AccountValidator;
import com.bririnix.autocomplete.AutocompleteCache;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.send.validation.DirectShareChecker;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.LastSeenParser;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.policy.ReuploadPolicy;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.RequestResult;
import com.bririnix.pendingmedia.service.upload.SidecarUploadLogout;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class MediaConfigurer implements UploadMetric {
    private static final Class<?> LOG_TAG = MediaConfigurer.class;

    /**
     * Default configure handler per share type, used when the media has no ViewMediaEvent target;
     * shareMedia also falls back to it.
     */
    private final Map<ShareType, PendingMediaEntry> uploadHandlers;
    private final UploadAnalyticsLogger uploadLogger;
    private final Context context;
    private final AnalyticsSession analyticsSession;
    public MediaConfigurer(Context context, AnalyticsSession analyticsSession, Map<ShareType, PendingMediaEntry> uploadHandlers, UploadAnalyticsLogger uploadLogger) {
        this.context = context;
        this.analyticsSession = analyticsSession;
        this.uploadHandlers = uploadHandlers;
        this.uploadLogger = uploadLogger;
    }

    /**
     * Only media whose target status is CONFIGURED is configured; any other target status reports
     * SKIPPED without touching the media.
     */
    @Override
    public final int measure(PendingMediaUploader uploader) {
        return uploader.pendingMedia.targetStatus == MediaStatus.CONFIGURED ? configureMedia(uploader) : UploadStepResult.SKIPPED;
    }
    /**
     * Returns shareMedia's COMPLETED when the server status ends as CONFIGURED and FAILED
     * otherwise, including when it ends as CONFIGURING_MULTIPLE_TARGETS, NOT_UPLOADED or unchanged
     * after a failure.
     */
    private int configureMedia(PendingMediaUploader uploader) {
        PendingMedia pendingMedia = uploader.pendingMedia;
        AutocompleteCache.update(pendingMedia.caption);
        // When every target of a multi-target media has been configured and the media is done, the
        // status is promoted to CONFIGURED without sending another request.
        if (pendingMedia.serverStatus == MediaStatus.CONFIGURING_MULTIPLE_TARGETS && !pendingMedia.hasUnconfiguredTargets() && pendingMedia.isDone) {
            pendingMedia.serverStatus = MediaStatus.CONFIGURED;
            pendingMedia.notifyStatusChanged();
        } else {
            String reason = uploader.reason;
            // A ViewMediaEvent target, when present, acts as the handler and supplies the share
            // type and sub-share id for this request.
            ViewMediaEvent event = pendingMedia.findTarget(ViewMediaEvent.class);
            ShareType shareType = event == null ? null : event.getShareType();
            // Multi-target media without such a target is reported and no request is made; the
            // server status is left as it was, and that status alone decides the returned result.
            if (pendingMedia.isMultiTarget && event == null) {
                String sharesInfo = "total story targets: " + pendingMedia.filterTargets(LastSeenParser.forShareTypes(EnumSet.of(ShareType.REEL_SHARE))).size() + " total direct targets: " + pendingMedia.filterTargets(LastSeenParser.forShareTypes(EnumSet.of(ShareType.DIRECT_STORY_SHARE))).size() + " is done: " + pendingMedia.isDone + " server status: " + pendingMedia.serverStatus + " target status: " + pendingMedia.targetStatus;
                ErrorLogger.getInstance().report( "multi_config_no_share_target", sharesInfo, false, 1000);
            } else {
                UploadAnalyticsLogger logger = uploadLogger;
                AnalyticsEvent analyticsEvent = logger.createEvent( "configure_media_attempt", null, pendingMedia);
                UploadAnalyticsLogger.addMediaFields(pendingMedia, analyticsEvent);
                analyticsEvent.addString( "attempt_source", reason);
                if (event != null) {
                    analyticsEvent.addNumber("sub_share_id", event.getSubShareId());
                }

                logger.logEvent(analyticsEvent.addString( "target", String.valueOf(pendingMedia.targetStatus)), pendingMedia);
                // Configuring media the server already marked CONFIGURED is only soft-reported;
                // the request still goes out.
                if(pendingMedia.serverStatus == MediaStatus.CONFIGURED) {
                    ErrorLogger.softReport("media_uploader_config_again", "id: " + uploader.mediaId);
                }

                // backoffMs starts at 0, so the first attempt does not wait; only a 202 reply sets
                // a delay for the next pass.
                boolean shouldRetry = false;
                int retries = 0;
                int backoffMs = 0;

                do {
                    // Reset on each pass so that an exception or any non-202 reply ends the loop.
                    shouldRetry = false;
                    HttpResponse response = null;

                    try {
                        Thread.sleep(backoffMs);
                        PendingMediaEntry handler;
                        if (event != null) {
                            handler = event;
                        } else {
                            // Without a ViewMediaEvent target the handler is looked up in
                            // uploadHandlers by the media's share type.
                            handler = this.uploadHandlers.get(pendingMedia.getShareType());
                        }

                        ShareType requestShareType = shareType != null ? shareType : pendingMedia.getShareType();
                        ApiRequest request = handler.createConfigureRequest(pendingMedia, uploader.mediaId, requestShareType);
                        request.addParam("retry_context", pendingMedia.getRetryContext());
                        HttpResponse rawResponse = null;
                        RequestResult requestResult;
                        try {
                            rawResponse = request.execute();
                            requestResult = new RequestResult<>(rawResponse, handler.parseConfigureResponse(rawResponse), null);
                        } catch (IOException e) {
                            // An IOException from executing or parsing is kept in the result with
                            // whatever raw response was received, and is rethrown below into the
                            // outer IOException handler.
                            requestResult = new RequestResult<>(rawResponse, null, e);
                        }

                        response = requestResult.response;
                        // responseData is null when an exception was captured; the rethrow below
                        // happens before it is ever read.
                        ActivityFeedResponse responseData = (ActivityFeedResponse) requestResult.result;
                        if (requestResult.exception != null) {
                            throw requestResult.exception;
                        }

                        Object[] diagnostics = new Object[]{responseData.getMessage(), response.statusCode, response.statusText, Arrays.asList(response.getHeaders()), responseData.errorCode};
                        if (responseData.mStatusCode == 200) {
                            // A 200 whose message is media_needs_reupload, compared without case,
                            // is a failure: the media goes back to NOT_UPLOADED and is marked for
                            // reupload, partial data is dropped only when the experiment allows
                            // it, and the reupload counter rises only when ReuploadPolicy agrees.
                            if ("media_needs_reupload".equalsIgnoreCase(responseData.getMessage())) {
                                pendingMedia.retryStats.reuploadRequests++;
                                pendingMedia.serverStatus = MediaStatus.NOT_UPLOADED;
                                pendingMedia.notifyStatusChanged();
                                pendingMedia.uploadState.markForReupload();
                                if (pendingMedia.uploadState.hasPartialData() && AccessExperiments.discardPartialOnReupload.isEnabled().booleanValue()) {
                                    pendingMedia.uploadState.clearPartialData();
                                }

                                if (ReuploadPolicy.shouldCountReupload(pendingMedia)) {
                                    pendingMedia.reuploadCount++;
                                }

                                String errorMessage = "Failed on configure: Reply: Media needs reupload";
                                // A non-empty feedback message from the server is appended after a
                                // colon to the failure text.
                                if (!TextUtils.isEmpty(responseData.feedbackMessage)) {
                                    errorMessage = errorMessage + ": " + responseData.feedbackMessage;
                                }

                                uploader.fail(ErrorType.REPEAT_ERROR, errorMessage);
                                this.uploadLogger.logFailure(pendingMedia, errorMessage, (ViewMediaEvent)null);
                            } else {
                                // Multi-target media stays in CONFIGURING_MULTIPLE_TARGETS while
                                // any target is unconfigured or the media is not done;
                                // single-target media, or a finished multi-target one, becomes
                                // CONFIGURED.
                                pendingMedia.serverStatus = (pendingMedia.isMultiTarget && (pendingMedia.hasUnconfiguredTargets() || !pendingMedia.isDone)) ? MediaStatus.CONFIGURING_MULTIPLE_TARGETS : MediaStatus.CONFIGURED;
                                pendingMedia.notifyStatusChanged();
                                // successLogged limits the success event to one per media; a later
                                // success is reported as a duplicate instead of being logged
                                // again.
                                boolean isDuplicateVideoContent = pendingMedia.successLogged;
                                String logMessage;
                                if (isDuplicateVideoContent) {
                                    logMessage = StringUtils.formatString("%s, %s", pendingMedia.getShareType(), reason);
                                    ErrorLogger.getInstance().report("duplicate_video_upload_success_event", logMessage, false, 1000);
                                } else {
                                    logger = this.uploadLogger;
                                    AnalyticsEvent event2 = logger.createEvent("configure_media_success", null, pendingMedia);
                                    UploadAnalyticsLogger.addMediaFields(pendingMedia, event2);
                                    event2.addString("attempt_source", reason);
                                    UploadAnalyticsLogger.addTargetFields(event2, pendingMedia);
                                    if (event != null) {
                                        event2.addNumber("sub_share_id", event.getSubShareId());
                                    }

                                    event2.addString( "media_id", pendingMedia.mediaId);
                                    // Seconds since the share as a float, so 4500 ms elapsed gives
                                    // 4.5.
                                    float time = (float)(System.currentTimeMillis() - pendingMedia.shareTimestampMs) / 1000.0F;
                                    event2.addNumber("since_share_seconds", time);
                                    UploadAnalyticsLogger.addUploadFields(event2, pendingMedia);
                                    logger.logEvent(event2.addString( "target", String.valueOf(pendingMedia.targetStatus)), pendingMedia);
                                    pendingMedia.successLogged = true;

                                    // Direct shares also log a sent event, labelled video for
                                    // VIDEO media and photo for any other type, with the
                                    // milliseconds elapsed since the share.
                                    if (logger.session != null && DirectShareChecker.isDirectShare(pendingMedia)) {
                                        DirectAnalytics.logMediaSent(TransportType.Rest, pendingMedia.mediaType == MediaType.VIDEO ? "video" : "photo", pendingMedia.directShareInfo.threadId, System.currentTimeMillis() - pendingMedia.shareTimestampMs);
                                    }
                                }

                                // The handler's success callback may return the created feed item;
                                // a null item is soft-reported only for REEL_SHARE media.
                                FeedItem feedItem = handler.onConfigureSuccess(pendingMedia, responseData, this.context);
                                if (event != null) {
                                    event.onConfigured();
                                }

                                if (feedItem != null) {
                                    pendingMedia.configuredItem = feedItem;
                                } else if (pendingMedia.getShareType() == ShareType.REEL_SHARE) {
                                    ErrorLogger.softReport("media_uploader_null_media", "id: " + uploader.mediaId);
                                }

                                // Multi-target progress is pushed to PendingMediaManager after
                                // each configured target.
                                if (pendingMedia.isMultiTarget) {
                                    PendingMediaManager.getInstance().notifyChanged();
                                }
                            }
                        } else if (responseData.mStatusCode == 202) {
                            // The server asks to try again after the given number of seconds.
                            ++uploader.chunkCount;
                            shouldRetry = true;
                            // retryAfterSeconds becomes the next sleep, so 3 gives 3000 ms;
                            // without it the retry is sent immediately.
                            backoffMs = responseData.retryAfterSeconds == null ? 0 : responseData.retryAfterSeconds * 1000;
                        } else {
                            // Any other status code fails the upload with the full response and
                            // ends the loop.
                            uploader.failWithResponse("Failed on configure", response, responseData);
                            this.uploadLogger.logFailure(pendingMedia, StringUtils.formatString("%s:%s", "Failed on configure", responseData.mStatusCode), event);
                        }

                        // These run for every parsed reply whatever its status, so the logout and
                        // account checks also see 202 and error replies.
                        SidecarUploadLogout.handleUploadResponse(request.path, responseData, uploader);
                        AccountValidator.validate(UserSessionManager.instance.getSession(), responseData);
                    } catch (IOException e) {
                        // Network or parse failures fail the upload and end the loop, since
                        // shouldRetry is still false at this point.
                        uploader.failWithException("Failed on configure", e, response);
                        this.uploadLogger.logFailure(pendingMedia, StringUtils.formatString("%s:%s", "Failed on configure", e.getMessage()), (ViewMediaEvent)null);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is logged, recorded as a failure and the
                        // interrupt status is kept. The attempt counts toward the limit.
                        com.facebook.c.a.a.b(analyticsSession.getModuleName(), "Failed to sleep for the entire backoff duration", e);
                        Thread.currentThread().interrupt();
                        uploader.fail(ErrorType.RETRY_LATER_ERROR, "Failed on configure: Interrupted during backoff");
                        this.uploadLogger.logFailure(pendingMedia, "Failed on configure: Interrupted during backoff", (ViewMediaEvent)null);
                    }

                    // Every pass counts, so with a limit of 3 at most three requests are sent.
                    ++retries;
                } while(shouldRetry && retries < AccessExperiments.maxConfigureRetries.getValue().intValue());

                // A retry still pending here means the last allowed pass also got 202, for example
                // three 202 replies in a row with a limit of 3.
                if (shouldRetry) {
                    uploader.fail(ErrorType.RETRY_LATER_ERROR, "Failed on configure: Reply: Server needs too many 202 retries");
                    this.uploadLogger.logFailure(pendingMedia, "Failed on configure: Reply: Server needs too many 202 retries", (ViewMediaEvent)null);
                }
            }
        }

        return pendingMedia.serverStatus == MediaStatus.CONFIGURED ? shareMedia(pendingMedia) : UploadStepResult.FAILED;
    }

    /**
     * Sends the configured result to each ViewMediaEvent target, or to the default handler for the
     * share type when there are none, all through one shared ConfigureCallback; COMPLETED is
     * returned even when no entry receives the result.
     */
    private int shareMedia(PendingMedia pendingMedia) {
        ConfigureCallback callback = new ConfigureCallback(this.context, this.uploadLogger);
        List<PendingMediaEntry> entries = new ArrayList<>();
        entries.addAll(pendingMedia.getTargets(ViewMediaEvent.class));
        PendingMediaEntry defaultEntry = this.uploadHandlers.get(pendingMedia.getShareType());
        if (defaultEntry != null && entries.isEmpty()) {
            entries.add(defaultEntry);
        }

        for (PendingMediaEntry handler : entries) {
            handler.dispatchResult(pendingMedia, callback);
        }

        return UploadStepResult.COMPLETED;
    }
}
