package com.bririnix.reels.api;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.Set;

/**
 * Builds the reels tray request (feed/reels_tray/, read as a {@link ReelsFeedResponse}) and the
 * id lists that reel requests send.
 */
public final class ReelsRequests {
    public static final String TRAY_PATH = "feed/reels_tray/";

    private ReelsRequests() {
    }

    /**
     * The tray request. With cacheEnabled the answer is kept under the tray path and policy says
     * when it may be read back; the preloaded reel ids and their timestamps (comma-separated, null
     * or empty for none) tell the server which reels the device already holds.
     */
    public static ApiRequest<ReelsFeedResponse> buildTrayRequest(UserSession session, CachePolicy policy,
            boolean cacheEnabled, String preloadedReelIds, String preloadedReelTimestamps) {
        ApiRequest<ReelsFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = TRAY_PATH;
        if (preloadedReelIds != null && !preloadedReelIds.isEmpty()) {
            request.addParam("preloaded_reel_ids", preloadedReelIds);
        }
        if (preloadedReelTimestamps != null && !preloadedReelTimestamps.isEmpty()) {
            request.addParam("preloaded_reel_timestamp", preloadedReelTimestamps);
        }
        request.responseHandler = new JsonResponseHandler<>(ReelsFeedResponse.class);
        if (cacheEnabled) {
            request.cacheEnabled = true;
            request.cacheKey = TRAY_PATH;
            request.cachePolicy = policy;
        }
        return request.build();
    }

    /** The ids joined with commas, or null when there are none. */
    public static String joinIds(Set<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }
}
