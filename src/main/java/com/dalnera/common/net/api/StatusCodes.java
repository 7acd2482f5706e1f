package com.dalnera.common.net.api;

/**
 * What an HTTP status says about trying a request again.
 */
public final class StatusCodes {
    private StatusCodes() {
    }

    /**
     * True when the failure may pass if the request is sent again: no answer at all (0), a timeout
     * (408), too many requests (429) or a server error (5xx).
     */
    public static boolean isRecoverable(int statusCode) {
        return statusCode == 0 || statusCode == 408 || statusCode == 429 || statusCode >= 500;
    }
}
