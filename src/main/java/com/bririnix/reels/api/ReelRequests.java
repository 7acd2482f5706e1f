package com.bririnix.reels.api;

import com.dalnera.common.api.request.RequestType;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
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
}
