/*
 * Starts the phone-number lookup and holds its result in shared static fields. fetch passes a
 * one-minute throttle and several skip checks, then either posts the bootstrap request or, on
 * Wi-Fi, goes straight to fetchHeader. BootstrapCallback may then fill phoneNumber or start a site
 * connect. fetchHeader posts the header read request, and HeaderResponseCallback overwrites the
 * fields. The fields are volatile, so a write by a callback is visible to any thread that later
 * calls fetch.
 */
package com.bririnix.msisdn;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.ConnectivityUtil;

import java.util.concurrent.TimeUnit;
import com.dalnera.service.session.UserSessionManager;

public final class HeaderBootstrapper
{
    public static volatile String phoneNumber;
    public static volatile boolean isTestingCarrier;
    public static volatile long ttlMillis;
    private static final long throttleIntervalMillis = TimeUnit.MINUTES.toMillis(1L);
    public static final long defaultTtlMillis = TimeUnit.HOURS.toMillis(24L);
    /**
     * Starts one interval in the past so that the first fetch always passes the throttle: with
     * elapsedRealtime at 5,000 ms, 5,000 minus -60,000 is 65,000, which is not below 60,000.
     */
    private static volatile long lastRequestTimeMillis = -throttleIntervalMillis;

    public static void fetch(Context context, BootstrapSource source)
    {
        // Calls within a minute of the last sent request return silently, without a skip event.
        if (SystemClock.elapsedRealtime() - lastRequestTimeMillis < throttleIntervalMillis) {
            return;
        }
        if (!TextUtils.isEmpty(phoneNumber))
        {
            BootstrapLogger.logSkipped("hsite_bootstrap", "phone_num_already_avail");
            return;
        }
        if (!ConnectivityUtil.isConnected(context))
        {
            BootstrapLogger.logSkipped("hsite_bootstrap", "not_connected_to_internet");
            return;
        }
        // Stamped only after the skip checks pass, so skipped calls do not start a new one-minute
        // window; the Wi-Fi path below still counts as a request.
        lastRequestTimeMillis = SystemClock.elapsedRealtime();
        if (ConnectivityUtil.isConnectedToWifi(context))
        {
            BootstrapLogger.logSkipped("hsite_bootstrap", "connected_to_wifi");
            // On Wi-Fi the bootstrap is logged as skipped, but the header read still goes out,
            // with no key.
            fetchHeader(context, null, source);
            return;
        }
        String deviceId = DeviceIdProvider.getDeviceId(context);
        ApiRequest requestBuilder = new ApiRequest<>(UserSessionManager.instance.getSession());
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "accounts/msisdn_header_bootstrap/";
        requestBuilder.responseHandler = new JsonResponseHandler<>(BootstrapResponseParser.class);
        // Both requests send the same device id and source value; this reply is parsed by
        // BootstrapResponseParser.
        requestBuilder.params.put("device_id", deviceId);
        requestBuilder.params.put("mobile_subno_usage", source.value);
        requestBuilder.authenticated = true;
        ApiRequest apiRequest = requestBuilder.build();
        apiRequest.callback = new BootstrapCallback(context, source);
        AnalyticsPoster.schedule(apiRequest, BackgroundExecutors.get());
    }

    /**
     * subnoKey is optional. When it is non-null, it is sent as subno_key and reported as sent
     * by HeaderResponseCallback. The device id goes out both as a parameter and as the X-DEVICE-ID
     * header.
     */
    public static void fetchHeader(Context context, String subnoKey, BootstrapSource source)
    {
        String deviceId = DeviceIdProvider.getDeviceId(context);
        ApiRequest requestBuilder = new ApiRequest<>(UserSessionManager.instance.getSession());
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "accounts/read_msisdn_header/";
        requestBuilder.responseHandler = new JsonResponseHandler<>(HeaderResponseParser.class);
        requestBuilder.params.put("device_id", deviceId);
        requestBuilder.params.put("mobile_subno_usage", source.value);
        requestBuilder.authenticated = true;
        if (subnoKey != null) {
            requestBuilder.params.put("subno_key", subnoKey);
        }
        requestBuilder.addHeader("X-DEVICE-ID", deviceId);
        ApiRequest apiRequest = requestBuilder.build();
        apiRequest.callback = new HeaderResponseCallback(subnoKey);
        AnalyticsPoster.schedule(apiRequest, BackgroundExecutors.get());
    }
}
