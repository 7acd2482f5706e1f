package com.dalnera.business.insights;

import android.text.TextUtils;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * The message to show for a failed request: the server's own message when it gave one, else the
 * caller's fallback text.
 */
final class RequestErrorUtil {
    private RequestErrorUtil() {
    }

    static String getErrorMessage(ApiError<?> error, String fallback) {
        Object response = error != null ? error.errorResponse : null;
        if (response instanceof ActivityFeedResponse) {
            String message = ((ActivityFeedResponse) response).getErrorMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return fallback;
    }
}
