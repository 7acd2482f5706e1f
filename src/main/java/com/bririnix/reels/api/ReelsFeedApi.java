package com.bririnix.reels.api;

import android.content.Context;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.service.session.UserSession;

/**
 * The reels tray request that app start sends ahead of the feed (PrefetchManager).
 */
public final class ReelsFeedApi {
    private ReelsFeedApi() {
    }

    /**
     * The tray request, telling the server which reels are already preloaded and up to when
     * (comma-separated ids and taken-at times, as ReelMediaPreloader keeps them). Its answer is
     * kept in the cache, so that the tray shows at once on the next start.
     */
    public static ApiRequest<ReelsFeedResponse> createRequest(UserSession session, Context context,
            String preloadedReelIds, String preloadedReelTimestamps) {
        return ReelsRequests.buildTrayRequest(session, CachePolicy.ALLOW_CACHED, true, preloadedReelIds,
                preloadedReelTimestamps);
    }
}
