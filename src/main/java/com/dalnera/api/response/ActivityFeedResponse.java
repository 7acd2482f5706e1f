package com.dalnera.api.response;

import com.dalnera.common.net.http.ResponseModel;

import java.util.List;

/**
 * The fields that every reply of the app's API carries beside its own: the HTTP status code, the
 * "status" ("ok" or "fail"), the message and error details. Each endpoint's response extends it;
 * {@link com.dalnera.api.request.JsonResponseParser#parseField} reads these fields for its parser.
 */
public class ActivityFeedResponse implements ResponseModel {
    /** HTTP status code of the reply, set by the request that received it. */
    public int mStatusCode;
    public String status;
    public String message;
    public String errorTitle;
    public String errorType;
    public String errorCode;
    /** Error lines the server gives for the fields of a form. */
    public List<String> errors;
    public String feedbackMessage;
    /** Seconds the server asks to wait before the request is sent again. */
    public Integer retryAfterSeconds;
    /** Set when the server ended the session and the user must log in again. */
    public boolean requireLogin;
    /** The security checkpoint the server asks the account to pass, or null. */
    public com.dalnera.util.checkpoint.data.CheckpointInfo challenge;

    @Override
    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    /** The message, or else the first error line the server gave. */
    public String getErrorMessage() {
        if (this.message != null) {
            return this.message;
        }
        return this.errors != null && !this.errors.isEmpty() ? this.errors.get(0) : null;
    }

    public boolean isOk() {
        return "ok".equals(this.status);
    }

    public boolean requiresLogout() {
        return this.requireLogin || "login_required".equals(this.message);
    }
}
