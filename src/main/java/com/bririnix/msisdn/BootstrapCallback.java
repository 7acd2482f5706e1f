/*
 * Handles the reply to the header bootstrap request that HeaderBootstrapper.fetch sends, and logs
 * an analytics event whether it fails or succeeds. On success it writes the phone number, the
 * testing-carrier flag and the lifetime into HeaderBootstrapper's static fields. When no number
 * came back but a site URL did, it schedules an HsiteConnectTask, unless the device is on Wi-Fi.
 */
package com.bririnix.msisdn;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.ConnectivityUtil;

import java.util.concurrent.TimeUnit;

final class BootstrapCallback extends ApiCallback
{
    /**
     * Kept so that the follow-up HsiteConnectTask is built with the same context and source that
     * started the request.
     */
    final Context context;
    final BootstrapSource source;

    BootstrapCallback(Context context, BootstrapSource source)
    {
        this.context = context;
        this.source = source;
    }

    @Override
    public final void onFail(ApiError apiError)
    {
        long l = getElapsedMillis();
        AnalyticsEvent analyticsEvent = FlowEvent.BootstrapResponseFromDistilleryNotReceived.create().put("duration_ms", l).putString("reason", BootstrapLogger.getErrorReason(apiError));
        ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
    }

    @Override
    public final void onSuccess(Object response)
    {
        BootstrapResponse bootstrapResponse = (BootstrapResponse)response;
        long l = getElapsedMillis();
        AnalyticsEvent analyticsEvent = FlowEvent.BootstrapResponseFromDistilleryReceived.create().put("duration_ms", l).put("phone_num_avail", TextUtils.isEmpty(bootstrapResponse.phoneNumber) ^ true).put("hsite_url_avail", TextUtils.isEmpty(bootstrapResponse.hsiteUrl) ^ true);
        ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
        // The lifetime arrives in hours, so a ttl of 2 gives 7,200,000 ms, and a missing ttl falls
        // back to 24 hours. This runs before the checks below, so it is set even when neither a
        // number nor a URL came back.
        HeaderBootstrapper.ttlMillis = bootstrapResponse.ttl != null ? TimeUnit.HOURS.toMillis(bootstrapResponse.ttl.longValue()) : HeaderBootstrapper.defaultTtlMillis;
        // A number ends the flow here; the URL is only followed when no number arrived.
        if (!TextUtils.isEmpty(bootstrapResponse.phoneNumber))
        {
            HeaderBootstrapper.phoneNumber = bootstrapResponse.phoneNumber;
            HeaderBootstrapper.isTestingCarrier = bootstrapResponse.isTestingCarrier;
            return;
        }
        if (!TextUtils.isEmpty(bootstrapResponse.hsiteUrl))
        {
            // On Wi-Fi the task is not scheduled and only a skip event is logged.
            if (ConnectivityUtil.isConnectedToWifi(this.context))
            {
                BootstrapLogger.logSkipped("hsite", "connected_to_wifi");
                return;
            }
            AnalyticsPoster.schedule(new HsiteConnectTask(bootstrapResponse.hsiteUrl, this.context, this.source), BackgroundExecutors.get());
        }
    }
}
