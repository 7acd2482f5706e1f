/*
 * Turns a deep link into a signed POST request to the app's API. The link path becomes the request
 * path, and the link's query parameters join the device, guid and phone id parameters. The request
 * is scheduled through the given LoaderManager, and its result goes to ApiResponseCallback, which
 * reads this handler's context.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.dalnera.api.request.ApiActionResponseJson;
import com.dalnera.common.analytics.phoneid.PhoneIdManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;

public final class ArbitraryApiHandler
implements UriHandler {
    final Context context;
    private final LoaderManager loaderManager;
    private final UserSession session;

    public ArbitraryApiHandler(Context context, LoaderManager loaderManager, UserSession userSession) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = userSession;
    }

    @Override
    public final void handle(Uri uri) {
        // Drops one leading slash and makes sure there is a trailing one, so "/media/seen" becomes
        // "media/seen/". A bare "/" becomes "" and then "/" again.
        String path = uri.getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        String requestPath = !path.endsWith("/") ? path + "/" : path;
        DeviceIdProvider deviceIdProvider = DeviceIdProvider.instance;
        ApiRequest builder = new ApiRequest<>(this.session);
        builder.path = requestPath;
        builder.method = HttpMethod.POST;
        String device = DeviceIdProvider.getDeviceString(this.context);
        builder.params.add("device", device);
        String guid = deviceIdProvider.getGuid(this.context);
        builder.params.add("guid", guid);
        String phoneId = PhoneIdManager.getInstance().getPhoneId();
        builder.params.add("phone_id", phoneId);
        builder.responseHandler = new JsonResponseHandler<>(ApiActionResponseJson.class);
        // every query parameter of the link is forwarded as a request parameter
        for (String name : uri.getQueryParameterNames()) {
            // Uri.getQueryParameter returns only the first value for a name, so ?a=1&a=2 forwards
            // only a=1.
            String value = uri.getQueryParameter(name);
            builder.params.add(name, value);
        }
        builder.signed = true;
        ApiRequest request = builder.build();
        request.callback = new ApiResponseCallback(this);
        LoaderHelper.schedule(this.context, this.loaderManager, request);
    }
}
