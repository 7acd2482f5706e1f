package com.dalnera.api.network;

import android.content.Context;
import android.os.Build;

import com.dalnera.api.useragent.FollowedByTextCache;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.build.BuildInfo;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.http.HttpRequestDecorator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds what every request to the app's API host carries: the app's user agent (app version,
 * Android release, device and locale) and the type of the connection it goes over. Requests to
 * other hosts (media, web pages) are sent as they are.
 */
public final class ApiRequestDecorator extends HttpRequestDecorator {
    @Override
    public Request decorate(Request request) {
        Context context = AppContextHolder.context;
        if (context == null || !request.url.startsWith(NetworkSettings.getBaseUrl())) {
            return request;
        }
        Map<String, String> headers = new LinkedHashMap<>(request.headers);
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", userAgent(context));
        }
        headers.put("X-Connection-Type", DeviceInfo.getConnectionType(context));
        return new Request(request.method, request.url, headers, request.body, request.contentType);
    }

    /**
     * "App 1.0 Android (26/8.0.0; Google; Pixel; en_US)", worked out once and kept in
     * FollowedByTextCache until the locale changes (LocationChangeReceiver).
     */
    static String userAgent(Context context) {
        String userAgent = FollowedByTextCache.cached;
        if (userAgent == null) {
            userAgent = "App " + BuildInfo.getVersionName(context) + " Android (" + Build.VERSION.SDK_INT + "/"
                    + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "; " + Build.MODEL + "; "
                    + DeviceInfo.getLocale(context) + ")";
            FollowedByTextCache.cached = userAgent;
        }
        return userAgent;
    }
}
