/*
 * Holds the state of one pending media upload and turns each kind of failure into a single
 * UploadError, stored in error and logged through UploadAnalyticsLogger. Render failures log their
 * own event. Reply, exception and explicit failures all go through reportFailure, which logs
 * pending_media_failure and, for direct shares, a send record. checkConnectivity probes the
 * network once per instance and can itself record a failure. The fail methods at the end are
 * aliases that the configure step calls.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.common.network.api.ApiRequest;
import android.content.Context;
import android.text.TextUtils;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.direct.send.validation.DirectShareChecker;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.net.http.HttpRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.common.net.http.RequestOptionsBuilder;
import com.dalnera.common.net.http.RequestSource;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.logging.Logger;
import com.dalnera.common.util.logging.Loggers;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.NetworkMonitor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PendingMediaUploader {
    private static final Class<?> logTag = PendingMediaUploader.class;

    public final UploadAnalyticsLogger analytics;

    private final Logger logger = Loggers.DEFAULT;

    /**
     * Filled only for carousel media, by copying the children's elements at construction; for any
     * other media it stays empty.
     */
    public final List<PendingMedia> carouselItems = new ArrayList<>();

    public final Context context;

    public final String mediaId;

    public final PendingMedia pendingMedia;

    public final String reason;

    public final NetworkMonitor networkStatus;

    public long startTime = 0L;

    /**
     * Cached result of checkConnectivity; it starts as UNKNOWN, and that is the only state that
     * triggers a probe.
     */
    private int connectivityState = ConnectivityState.UNKNOWN;

    public int retryCount = 0;

    public int chunkCount = 0;

    public int chunkIndex = 0;

    public ChunkProgress progress;

    /**
     * Logged by logProcess and logVideoChunk; reportFailure logs the item's own targetStatus
     * instead.
     */
    public MediaStatus target;

    public MediaStatus sourceTarget;

    /**
     * The most recent failure; each failure path overwrites it, and reportFailure does nothing
     * while it is null.
     */
    public UploadError error;

    public PendingMediaUploader(Context context, PendingMedia pendingMedia, UploadAnalyticsLogger analytics, String reason,
                                          NetworkMonitor networkStatus) {
        this.context = context;
        this.pendingMedia = pendingMedia;
        mediaId = pendingMedia.key;
        this.analytics = analytics;
        this.reason = reason;
        this.networkStatus = networkStatus;
        if (pendingMedia.mediaType == MediaType.CAROUSEL) {
            carouselItems.addAll(Collections.unmodifiableList(pendingMedia.carouselChildren));
        }
    }

    public final void logProcess() {
        analytics.logEvent(analytics.createEvent("pending_media_process", this).putString("reason", reason)
                .putString("target", String.valueOf(target)), pendingMedia);
    }

    public final void onRenderFailure(ErrorType errorType, String errorMessage) {
        // Status -1 marks a failure with no HTTP response. Unlike setFailure, this path does not
        // call reportFailure; it logs a render_video_failure event carrying the message and -1
        // instead.
        error = new UploadError(errorType, errorMessage, -1);
        UploadAnalyticsLogger analytics = this.analytics;
        AnalyticsEvent event = analytics.createErrorEvent(this, "render_video_failure", errorMessage, -1L);
        // This reads back the type just stored, so error_type is left out only when errorType was
        // null.
        ErrorType errorType2 = getErrorType();
        if (errorType2 != null) {
            event.putString("error_type", errorType2.toString());
        }
        analytics.logEvent(event, pendingMedia);
    }

    public final void onReply(String message, HttpResponse response, ActivityFeedResponse result) {
        String replyStatus = result.getStatus();
        String replyMessage = result.getMessage();
        // A reply with a status or message is classified by ErrorType.fromReply; for example, 400
        // with status "fail" gives "upload: Reply: 400, fail, <message>". A reply with neither
        // goes through fromResponse, giving "upload: Invalid reply: Response 400, Bad Request".
        UploadError uploadError2 = !TextUtils.isEmpty(replyStatus) || !TextUtils.isEmpty(replyMessage)
                ? new UploadError(ErrorType.fromReply(result, response.statusCode), message + ": Reply: " +
                response.statusCode + ", " + replyStatus + ", " +
                replyMessage, response.statusCode)
                : UploadError.fromResponse(message + ": Invalid reply", response);
        error = uploadError2;
        reportFailure();
    }

    public final void onError(String message, IOException exception, HttpResponse response) {
        NetworkMonitor connectivityState = networkStatus;
        UploadError uploadError2;
        if (response != null) {
            // A 200 means the transport succeeded but the body could not be used, so it gets its
            // own type instead of a status-based one.
            if (response.statusCode == 200) {
                uploadError2 = new UploadError(
                        ErrorType.INVALID_REPLY_NETWORK_ERROR,
                        message + ": Invalid reply, " + response.statusText,
                        response.statusCode);
            } else {
                uploadError2 = UploadError.fromResponse(message, response);
            }
        } else {
            String msg = exception.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                // Mask IP addresses, SSL handles and video file names in the message.
                msg = msg.replaceAll("[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+", "<IPv4>")
                        .replaceAll("[0-9a-f]+:[0-9a-f]+:[0-9a-f]+:[0-9a-f]+:[0-9a-f]+:[0-9a-f]+:[0-9a-f]+:[0-9a-f]+", "<IPv6>")
                        .replaceAll(" ssl=0x[0-9a-f]+", " ssl=0x...")
                        .replaceAll("/VID_[0-9]+_[0-9]+\\.m", "/VID_xx_xx.m");
            }
            // Airplane mode keeps only the context in the message. Any other type reads like
            // "context: upload, <masked message>:<cause message or NO_CAUSE>".
            ErrorType errorType = ErrorType.fromException(exception, connectivityState);
            if (errorType == ErrorType.AIRPLANE_MODE_ERROR) {
                uploadError2 = new UploadError(
                        errorType, message + ": Airplane mode", -1);
            } else {
                Throwable cause = exception.getCause();
                uploadError2 = new UploadError(
                        errorType,
                        StringUtils.format("context: %s, %s:%s", message, msg, cause == null ? "NO_CAUSE" : cause.getMessage()),
                        -1);
            }
        }
        error = uploadError2;
        reportFailure();
    }

    public final void logVideoChunk() {
        analytics.logEvent(analytics.createEvent("pending_media_video_chunk", this).putString("target", String.valueOf(target))
                , pendingMedia);
    }

    public final void setFailure(ErrorType errorType, String errorMessage) {
        error = new UploadError(errorType, errorMessage, -1);
        reportFailure();
    }

    public final void reportFailure() {
        // Nothing is logged without a stored error, so every caller sets error first.
        if (error != null) {
            int responseCode = error.statusCode;
            AnalyticsEvent withQplMetadata = analytics.createEvent("pending_media_failure", this);
            PendingMedia item = pendingMedia;
            if (getErrorMessage() != null) {
                withQplMetadata.putString("reason", getErrorMessage());
            }
            withQplMetadata.putInt("response_code", responseCode);
            // The target comes from the item's targetStatus, not from the target field used by the
            // other events.
            analytics.logEvent((withQplMetadata.putString("target", String.valueOf(item.targetStatus))), item);
            // The direct-share send record is written only when the logger has a context and the
            // item is a direct share. The type is "video" for VIDEO media and "photo" for
            // everything else, and the elapsed time is measured from the item's creation.
            if (analytics.context != null) {
                String errorMessage2 = getErrorMessage();
                if (DirectShareChecker.isDirectShare(item)) {
                    DirectAnalytics.logMediaSend(TransportType.Rest, item.mediaType == MediaType.VIDEO ? "video" : "photo", item.directInfo.threadId, System.currentTimeMillis() - item.timeCreated, true, SendError.fromResponse(responseCode, "http", errorMessage2));
                }
            }
            com.facebook.c.a.a.a(logTag, "%s", error.message);
        }
    }

    public final boolean checkConnectivity() {
        // Only the first call probes. The state becomes CHECKING before the request and stays
        // there if the probe fails, so later calls return false without probing again or logging
        // another failure.
        if (connectivityState == ConnectivityState.UNKNOWN) {
            ApiRequest requestOptions = new ApiRequest(PersistentCookieStore.getInstance(UserSessionManager.instance.getSession()));
            requestOptions.method = HttpMethod.GET;
            requestOptions.url = "http://dalnera.com/p-ng";
            ApiRequest requestImpl = requestOptions.build();
            connectivityState = ConnectivityState.CHECKING;
            HttpResponse response = null;
            try {
                RequestOptionsBuilder requestSource = new RequestOptionsBuilder();
                requestSource.source = RequestSource.Other;
                RequestOptions options = requestSource.build();
                response = requestImpl.execute(options);
                // Any status other than 200, including a redirect, counts as a failed check.
                if (response.statusCode == 200) {
                    connectivityState = ConnectivityState.CONNECTED;
                } else {
                    setFailure(ErrorType.ZERO_NETWORK_ERROR, "Connectivity check failed: "+ response.statusCode + ", " + response.statusText);
                }
            } catch (IOException e) {
                // An I/O failure is put down to airplane mode when the monitor reports it as on,
                // and to having no network otherwise.
                if (this.networkStatus.isAirplaneModeOn()) {
                    this.setFailure(ErrorType.AIRPLANE_MODE_ERROR, "Connectivity check failed");
                } else {
                    this.setFailure(ErrorType.ZERO_NETWORK_ERROR, "Connectivity check failed");
                }
            } finally {
                // The body is closed however the request ends, but only if a response arrived.
                if (response != null) {
                    StreamUtil.closeQuietly(response.body);
                }
            }
        }
        return connectivityState == ConnectivityState.CONNECTED;
    }

    public final ErrorType getErrorType() {
        return error != null ? error.errorType : null;
    }

    private String getErrorMessage() {
        return error != null ? error.message : null;
    }

    /** The names the configure step uses for setFailure, onReply and onError. */
    public final void fail(ErrorType errorType, String errorMessage) {
        setFailure(errorType, errorMessage);
    }

    public final void failWithResponse(String message, HttpResponse response, ActivityFeedResponse result) {
        onReply(message, response, result);
    }

    public final void failWithException(String message, IOException exception, HttpResponse response) {
        onError(message, exception, response);
    }
}
