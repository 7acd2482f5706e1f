package com.bririnix.reels.api;

import com.dalnera.common.api.base.FetchType;
import com.dalnera.common.api.request.RequestType;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

/**
 * The main feed's stories tray request: a forced fetch (the user pulled to refresh) is sent as a
 * refresh, any other as an ordinary load; both tell the server which reels are preloaded.
 */
public final class ReelTrayRequests {
    private ReelTrayRequests() {
    }

    public static ApiRequest<ReelsFeedResponse> create(UserSession session, int fetchType, String preloadedReelIds,
            String preloadedReelTimestamps) {
        return ReelRequests.fetchReels(session, fetchType == FetchType.FORCED ? RequestType.REFRESH : RequestType.API,
                preloadedReelIds, preloadedReelTimestamps);
    }
}
