package com.bririnix.reels.api;

import com.dalnera.common.api.request.RequestType;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.Locale;

/**
 * Reel requests of the story screens: the tray again when the user refreshes it.
 */
public final class ReelRequests {
    private ReelRequests() {
    }

    /**
     * The reels tray, sent for the given reason (an ordinary load or a refresh the user asked
     * for), with the reels already preloaded and their timestamps.
     */
    public static ApiRequest<ReelsFeedResponse> fetchReels(UserSession session, RequestType type,
            String preloadedReelIds, String preloadedReelTimestamps) {
        ApiRequest<ReelsFeedResponse> request = ReelsRequests.buildTrayRequest(session, CachePolicy.DEFAULT, false,
                preloadedReelIds, preloadedReelTimestamps);
        request.addParam("reason", type.name().toLowerCase(Locale.US));
        return request;
    }

    /** The user's story settings (ReelsSettingsResponse). */
    public static ApiRequest<ReelsSettingsResponse> fetchSettings(UserSession session) {
        ApiRequest<ReelsSettingsResponse> request = new ApiRequest<ReelsSettingsResponse>(session);
        request.method = HttpMethod.GET;
        request.path = "users/reel_settings/";
        request.responseHandler = new JsonResponseHandler<ReelsSettingsResponse>(ReelsSettingsResponse.class);
        return request.build();
    }

    /** Stores one story setting on the server, e.g. message_prefs or allow_story_reshare. */
    public static ApiRequest setSetting(UserSession session, String name, String value) {
        ApiRequest request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "users/set_reel_settings/";
        request.addParam(name, value);
        request.responseHandler = new JsonResponseHandler<>(com.dalnera.api.request.JsonResponseParser.class);
        request.signed = true;
        return request.build();
    }
}
