package com.bririnix.pendingmedia.service.upload;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.util.NetworkMonitor;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * The kinds of upload failure. retryable tells whether the upload may be tried again at all;
 * needsBackoff whether the retry waits, growing, before it runs. An upload error's message starts
 * with its kind's name (UploadError.matchesErrorType).
 */
public enum ErrorType {
    /** No network because the device is in airplane mode: retried once the network is back. */
    AIRPLANE_MODE_ERROR(true, false),
    /** No network at all, or the connectivity check failed. */
    ZERO_NETWORK_ERROR(true, true),
    /** The network failed or timed out mid-request. */
    NETWORK_ERROR(true, true),
    /** The server answered with a body that could not be used. */
    INVALID_REPLY_NETWORK_ERROR(true, true),
    /** The server is busy or failing (5xx, 429): try again later. */
    RETRY_LATER_ERROR(true, true),
    /** The server refused the request (4xx) but a new try may succeed. */
    MAY_RETRY_CLIENT_ERROR(true, true),
    /** The upload must start over from the creation of the media. */
    REPEAT_ERROR(true, false),
    /** The video could not be rendered. */
    VIDEO_RENDER_ERROR(true, true),
    /** The request can never succeed (missing file, rejected media). */
    PERMANENT_CLIENT_ERROR(false, false);

    public final boolean retryable;
    public final boolean needsBackoff;

    ErrorType(boolean retryable, boolean needsBackoff) {
        this.retryable = retryable;
        this.needsBackoff = needsBackoff;
    }

    /** The kind of an HTTP status that is not a success. */
    public static ErrorType fromStatusCode(int statusCode) {
        if (statusCode >= 500 || statusCode == 429) {
            return RETRY_LATER_ERROR;
        }
        if (statusCode == 400 || statusCode == 403 || statusCode == 404 || statusCode == 413 || statusCode == 415) {
            return PERMANENT_CLIENT_ERROR;
        }
        if (statusCode >= 400) {
            return MAY_RETRY_CLIENT_ERROR;
        }
        return INVALID_REPLY_NETWORK_ERROR;
    }

    /** The kind of a server reply that reports a failure: a reply asking to retry later is such. */
    public static ErrorType fromReply(ActivityFeedResponse reply, int statusCode) {
        if (reply != null && reply.retryAfterSeconds != null) {
            return RETRY_LATER_ERROR;
        }
        return fromStatusCode(statusCode);
    }

    /** The kind of a request that failed without an answer. */
    public static ErrorType fromException(IOException exception, NetworkMonitor network) {
        if (network != null && network.isAirplaneModeOn()) {
            return AIRPLANE_MODE_ERROR;
        }
        if (exception instanceof UnknownHostException) {
            return ZERO_NETWORK_ERROR;
        }
        return NETWORK_ERROR;
    }
}
