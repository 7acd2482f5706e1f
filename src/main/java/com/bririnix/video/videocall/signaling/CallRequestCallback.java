package com.bririnix.video.videocall.signaling;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Hands the answer of a start or join call request to the join callback: the parsed reply on
 * success, the failure as an exception otherwise.
 */
final class CallRequestCallback extends ApiCallback<JoinResponse> {
    final CallRequestParams params;
    /** Names the request ("Starting Video Call" or "Joining Video Call") in failures. */
    final String label;
    final JoinCallback joinCallback;

    CallRequestCallback(CallRequestParams params, String label, JoinCallback joinCallback) {
        this.params = params;
        this.label = label;
        this.joinCallback = joinCallback;
    }

    @Override
    public void onSuccess(JoinResponse response) {
        this.joinCallback.onResult(response);
    }

    @Override
    public void onFail(ApiError<JoinResponse> error) {
        Throwable cause = error.exception != null ? error.exception : error.cause;
        String message = this.label + " failed" + (error.response != null ? ": " + error.response : "");
        this.joinCallback.onError(cause instanceof Exception ? new Exception(message, cause) : new Exception(message));
    }
}
