package com.bririnix.hashtag.follow;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.hashtag.FollowState;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.response.HashtagResponse;
import com.dalnera.service.session.UserSession;

/**
 * Loads a hashtag's info and follows or unfollows hashtags, on the loader manager of the screen
 * that shows them. A follow changes the hashtag's state at once; a failed request is handed to the
 * caller's {@link FollowResultListener}, which puts the state back.
 */
public final class FollowController {
    public final Context context;
    public final LoaderManager loaderManager;
    public final AnalyticsSession analyticsSession;

    public FollowController(Context context, LoaderManager loaderManager, AnalyticsSession analyticsSession) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.analyticsSession = analyticsSession;
    }

    /**
     * Requests the hashtag's info (tags/NAME/info/); encodedName is already URI-encoded.
     */
    public void fetchHashtag(UserSession session, final StoryFetcher fetcher, String encodedName) {
        ApiRequest<HashtagResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = StringUtils.format("tags/%s/info/", new Object[]{encodedName});
        request.responseHandler = new JsonResponseHandler<>(HashtagResponse.class);
        ApiRequest<HashtagResponse> apiRequest = request.build();
        apiRequest.callback = new ApiCallback<HashtagResponse>() {
            @Override
            public void onStart() {
                fetcher.onStart();
            }

            @Override
            public void onSuccess(HashtagResponse response) {
                fetcher.onHashtagLoaded(response);
            }
        };
        LoaderHelper.schedule(this.context, this.loaderManager, apiRequest);
    }

    /**
     * Requests the info that a hashtag feed's header shows, for a plain (not encoded) name.
     */
    public void loadStories(UserSession session, StoryFetcher fetcher, String name) {
        fetchHashtag(session, fetcher, Uri.encode(name));
    }

    /**
     * Follows the hashtag; module names the place of the tap for the server's logs.
     */
    public void follow(UserSession session, final FollowResultListener listener, final Hashtag hashtag, String module) {
        hashtag.setFollowState(FollowState.Following);
        send(session, hashtag, "tags/follow/%s/", module, new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                listener.onFollowFailed(hashtag);
            }
        });
    }

    /**
     * Unfollows the hashtag; module names the place of the tap for the server's logs.
     */
    public void unfollow(UserSession session, final FollowResultListener listener, final Hashtag hashtag, String module) {
        hashtag.setFollowState(FollowState.NotFollowing);
        send(session, hashtag, "tags/unfollow/%s/", module, new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                listener.onUnfollowFailed(hashtag);
            }
        });
    }

    private void send(UserSession session, Hashtag hashtag, String pathFormat, String module, ApiCallback<ActivityFeedResponse> callback) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = StringUtils.format(pathFormat, new Object[]{Uri.encode(hashtag.name.trim())});
        request.params.add("module_name", module);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        ApiRequest<ActivityFeedResponse> apiRequest = request.build();
        apiRequest.callback = callback;
        LoaderHelper.schedule(this.context, this.loaderManager, apiRequest);
    }
}
