/*
 * Handles the header read request that HeaderBootstrapper.fetchHeader sends. It logs a received or
 * not-received event with the duration and whether a key was sent. On success it overwrites the
 * shared number, flag and lifetime in HeaderBootstrapper.
 */
package com.bririnix.msisdn;

import android.text.TextUtils;

import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.concurrent.TimeUnit;

final class HeaderResponseCallback extends ApiCallback
{
    /**
     * Holds the subno_key passed to fetchHeader, or null when none was sent; only whether it is
     * empty is used, for encr_phone_num_was_sent.
     */
    final String sentPhoneNumber;

    HeaderResponseCallback(String sentPhoneNumber)
    {
        this.sentPhoneNumber = sentPhoneNumber;
    }

    @Override
    public final void onFail(ApiError apiError)
    {
        long durationMs = getElapsedMillis();
        boolean numberWasSent = TextUtils.isEmpty(this.sentPhoneNumber) ^ true;
        AnalyticsEvent analyticsEvent = FlowEvent.HeaderResponseFromDistilleryNotReceived.create().put("duration_ms", durationMs).put("encr_phone_num_was_sent", numberWasSent).putString("reason", BootstrapLogger.getErrorReason(apiError));
        ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
    }

    @Override
    public final void onSuccess(Object response)
    {
        HeaderResponse headerResponse = (HeaderResponse)response;
        long durationMs = getElapsedMillis();
        boolean noNumberSent = TextUtils.isEmpty(this.sentPhoneNumber);
        boolean numberAvailable = TextUtils.isEmpty(headerResponse.phoneNumber) ^ true;
        AnalyticsEvent analyticsEvent = FlowEvent.HeaderResponseFromDistilleryReceived.create().put("duration_ms", durationMs).put("phone_num_avail", numberAvailable).put("encr_phone_num_was_sent", noNumberSent ^ true).put("is_testing_carrier", headerResponse.isTestingCarrier);
        ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
        // Unlike BootstrapCallback, this assigns even a null or empty number and clears any
        // earlier one, so fetch no longer skips with phone_num_already_avail.
        HeaderBootstrapper.phoneNumber = headerResponse.phoneNumber;
        HeaderBootstrapper.isTestingCarrier = headerResponse.isTestingCarrier;
        // Same conversion as in the bootstrap: hours become milliseconds, and a missing ttl
        // becomes 24 hours.
        HeaderBootstrapper.ttlMillis = headerResponse.ttl != null ? TimeUnit.HOURS.toMillis(headerResponse.ttl.longValue()) : HeaderBootstrapper.defaultTtlMillis;
    }
}
