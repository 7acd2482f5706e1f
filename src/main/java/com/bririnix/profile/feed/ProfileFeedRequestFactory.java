/*
 * Builds the GET request for a profile's main feed, addressed by user id when one is given and
 * otherwise by username, with the cursor applied and cached responses allowed.
 */
package com.bririnix.profile.feed;

import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.api.FeedResponseParser;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

public final class ProfileFeedRequestFactory {
    public static ApiRequest<FeedResponse> createProfileFeedRequest(UserSession userSession, String userId, String username, String nextCursor) {
        String formatString;
        String formatArgument;
        ApiRequest<FeedResponse> instagramRequest = new ApiRequest<FeedResponse>(userSession);
        instagramRequest.method = HttpMethod.GET;
        // userId takes precedence, and username is used only when userId is null.
        // IllegalArgumentException is thrown when both are null.
        if (userId != null) {
            formatString = "feed/user/%s/";
            formatArgument = userId;
            instagramRequest.setPath(formatString, new Object[]{userId}).responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
        } else if (username != null) {
            formatString = "feed/user/%s/username/";
            formatArgument = username;
            instagramRequest.setPath(formatString, new Object[]{username}).responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
        } else {
            throw new IllegalArgumentException();
        }
        FeedRequestHelper.applyCursor(instagramRequest, nextCursor);
        // The key is the formatted path followed by the cursor as text. For example, userId 42
        // with a null cursor gives feed/user/42/null, and with cursor abc gives feed/user/42/abc,
        // so each page is cached separately.
        instagramRequest.cacheKey = StringUtils.format(formatString, new Object[]{formatArgument}) + nextCursor;
        instagramRequest.cachePolicy = CachePolicy.ALLOW_CACHED;
        return instagramRequest.build();
    }
}
