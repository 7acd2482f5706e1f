package com.dalnera.creation.capture.assets.nearby;

import android.location.Location;

import com.dalnera.common.api.request.RequestMode;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.creation.capture.effects.fetch.EffectFetchResult;
import com.dalnera.service.session.UserSession;

/**
 * The request for the camera assets (sticker groups) offered near a location.
 */
public final class NearbyAssetsApi {
    static final String PATH = "creatives/nearby_assets/";

    private NearbyAssetsApi() {
    }

    /**
     * A GET of the assets near location; without a location the server answers for no place.
     */
    public static ApiRequest<EffectFetchResult> createRequest(UserSession session, RequestMode mode, Location location) {
        ApiRequest<EffectFetchResult> request = new ApiRequest<>(session);
        request.setPath(PATH);
        request.addParam("request_mode", mode.name().toLowerCase(java.util.Locale.US));
        if (location != null) {
            request.addParam("lat", String.valueOf(location.getLatitude()));
            request.addParam("lng", String.valueOf(location.getLongitude()));
        }
        request.responseHandler = new JsonResponseHandler<>(EffectFetchResult.class);
        return request.build();
    }
}
