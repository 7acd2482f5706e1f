/*
 * Immutable description of an upload failure: its type, a message capped at 400 characters, and
 * the HTTP status, or -1 when there was no response.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.common.net.http.HttpResponse;

public final class UploadError {
    public final ErrorType errorType;

    public final String message;

    final int statusCode;

    public UploadError(ErrorType errorType, String message, int statusCode) {
        this.errorType = errorType;
        // message must be non-null; longer text is cut to its first 400 characters.
        this.message = message.length() > 400 ? message.substring(0, 400) : message;
        this.statusCode = statusCode;
    }

    public static UploadError fromResponse(String context, HttpResponse response) {
        // For example, context "upload" with a 503 Service Unavailable gives "upload: Response
        // 503, Service Unavailable".
        return new UploadError(ErrorType.fromStatusCode(response.statusCode),
                context + ": Response " + response.statusCode + ", " + response.statusText, response.statusCode);
    }

    public static boolean matchesErrorType(String previousError, ErrorType errorType) {
        // This is a prefix match against the enum name, and it yields false when either argument
        // is null.
        return previousError != null && errorType != null && previousError.startsWith(errorType.name());
    }
}
