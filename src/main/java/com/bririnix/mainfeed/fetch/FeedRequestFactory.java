package com.bririnix.mainfeed.fetch;

import android.content.Context;

import com.bririnix.feed.api.response.FeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.HttpResponseException;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.FeedCache;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the main feed's page requests (POST feed/timeline/): why the page is fetched, which posts
 * the user has and has not seen, and for a page further down the max_id the last page gave. The
 * reply is read as a FeedResponse.
 */
public final class FeedRequestFactory {

    private FeedRequestFactory() {
    }

    /** The first page after the app starts. */
    public static ApiRequest<FeedResponse> createColdStartRequest(Context context, FeedCache feedCache, String latestStoryId,
                                                                  String seenIds, String unseenIds, String mediaInfos,
                                                                  FetchReason reason, boolean seenStateActive,
                                                                  AnalyticsSession analyticsSession, UserSession userSession) {
        return createRequest(context, feedCache, null, latestStoryId, seenIds, unseenIds, mediaInfos, reason, false,
                true, seenStateActive, analyticsSession, "feed/timeline/", userSession, null);
    }

    /**
     * A page of the feed at path. maxId is null for a refresh (the first page): that page is kept
     * in the feed cache (its file and memory), and while the server cannot be reached the kept page
     * answers instead.
     */
    public static ApiRequest<FeedResponse> createRequest(Context context, FeedCache feedCache, String maxId,
                                                         String latestStoryId, String seenIds, String unseenIds,
                                                         String mediaInfos, FetchReason reason, boolean pullToRefresh,
                                                         boolean clearOnSuccess, boolean seenStateActive,
                                                         AnalyticsSession analyticsSession, String path,
                                                         UserSession userSession, Map<String, String> extraArgs) {
        ApiRequest<FeedResponse> request = maxId != null || feedCache == null ? new ApiRequest<>(userSession) : new ApiRequest<FeedResponse>(userSession) {
            @Override
            protected FeedResponse fetch() throws Exception {
                try {
                    return super.fetch();
                } catch (IOException e) {
                    if (e instanceof HttpResponseException || feedCache.read() == null) {
                        throw e;
                    }
                    return feedCache.read();
                }
            }
        };
        request.method = HttpMethod.POST;
        request.setPath(path);
        request.responseHandler = maxId != null || feedCache == null ? new JsonResponseHandler<>(FeedResponse.class) : feedCache.parser();
        request.addParam("reason", reason.name().toLowerCase(Locale.ROOT));
        request.addParam("is_pull_to_refresh", pullToRefresh ? "1" : "0");
        request.addParam("is_prefetch", "0");
        if (analyticsSession != null) {
            request.addParam("module", analyticsSession.getModuleName());
        }
        if (maxId != null) {
            request.addParam("max_id", maxId);
        }
        if (latestStoryId != null && clearOnSuccess) {
            request.addParam("latest_story_pk", latestStoryId);
        }
        if (seenStateActive) {
            if (seenIds != null) {
                request.addParam("seen_posts", seenIds);
            }
            if (unseenIds != null) {
                request.addParam("unseen_posts", unseenIds);
            }
        }
        if (mediaInfos != null) {
            request.addParam("feed_view_info", mediaInfos);
        }
        if (extraArgs != null) {
            for (Map.Entry<String, String> entry : extraArgs.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
        return request;
    }
}
