/*
 * Shared analytics helpers for the bootstrap flow: one turns an ApiError into a short reason
 * string, and the other logs a skipped-request event.
 */
package com.bririnix.msisdn;

import com.bririnix.flow.FlowEvent;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiError;

final class BootstrapLogger
{
    /**
     * Prefers the exception's simple class name, then the response's error message, then its
     * status code as text. For example, a response with no message and status 500 gives "500".
     * With neither an exception nor a response the result is "cannot tell".
     */
    static String getErrorReason(ApiError<? extends ActivityFeedResponse> apiError)
    {
        if (apiError.exception != null) {
            return apiError.exception.getClass().getSimpleName();
        }
        if (apiError.response != null)
        {
            ActivityFeedResponse activityFeedResponse = apiError.response;
            String reason = activityFeedResponse.getErrorMessage();
            if (reason == null) {
                reason = String.valueOf(activityFeedResponse.mStatusCode);
            }
            return reason;
        }
        return "cannot tell";
    }

    /**
     * target names the skipped request, and reason says why it was skipped.
     */
    static void logSkipped(String target, String reason)
    {
        AnalyticsEvent analyticsEvent = FlowEvent.HSiteRelatedRequestSkipped.create().putString("target", target).putString("reason", reason);
        ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
    }
}
