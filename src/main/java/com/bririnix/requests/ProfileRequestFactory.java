package com.bririnix.requests;

import com.bririnix.api.ProfileResponse;
import com.bririnix.permalink.LinkResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the API requests of the profile screens: a user's profile, and the share links of a
 * media or a highlight. Each request is only built; the caller sets its callback and schedules it.
 */
public final class ProfileRequestFactory {
    private ProfileRequestFactory() {
    }

    private static <T> ApiRequest<T> get(UserSession session, Class<?> parser, String format, Object... args) {
        ApiRequest<T> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.setPath(format, args);
        request.responseHandler = new JsonResponseHandler<>(parser);
        return request;
    }

    /** A user's profile, by pk or, without one, by username; forceRefresh skips the cached reply. */
    public static ApiRequest<ProfileResponse> createUserInfoRequest(UserSession session, String userId, String username, boolean forceRefresh) {
        ApiRequest<ProfileResponse> request = userId != null
                ? get(session, ProfileResponse.class, "users/%s/info/", userId)
                : get(session, ProfileResponse.class, "users/%s/usernameinfo/", username);
        request.cacheKey = request.path;
        if (!forceRefresh) {
            request.cachePolicy = CachePolicy.ALLOW_CACHED;
        }
        return request.build();
    }

    /** The permalink of a media, by its id. */
    public static ApiRequest<LinkResponse> createPermalinkRequest(UserSession session, String mediaId) {
        return ProfileRequestFactory.<LinkResponse>get(session, LinkResponse.class, "media/%s/permalink/", mediaId).build();
    }

    /** The same permalink request, as the screenshot share builds it. */
    public static ApiRequest<LinkResponse> create(UserSession session, String mediaId) {
        return createPermalinkRequest(session, mediaId);
    }

    /** The share link of a story highlight, by its reel id. */
    public static ApiRequest<LinkResponse> createHighlightLinkRequest(UserSession session, String reelId) {
        return ProfileRequestFactory.<LinkResponse>get(session, LinkResponse.class, "highlights/%s/share_url/", reelId).build();
    }
}
