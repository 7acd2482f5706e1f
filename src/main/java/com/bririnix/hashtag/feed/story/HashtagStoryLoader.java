/*
 * Starts loading a hashtag page by issuing two independent requests on each load() call. The first
 * is a hashtag fetch through FollowController, reported to the injected StoryFetcher. The second
 * is a GET of the hashtag's story endpoint, parsed into HashtagStoryResponse and reported through
 * a StoryResponseCallback that pairs the controller with the StorySession. Both requests use the
 * same trimmed, URI-encoded hashtag name and the controller's context and loader manager.
 */
package com.bririnix.hashtag.feed.story;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.hashtag.follow.StoryFetcher;
import com.bririnix.hashtag.api.StoryResponseCallback;
import com.bririnix.hashtag.feed.state.StorySession;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.hashtag.response.HashtagStoryResponse;
import com.dalnera.service.session.UserSession;

public final class HashtagStoryLoader {
    private final FollowController fetcher;
    private final StoryFetcher storyCallback;
    private final StorySession storyListener;
    private final String hashtagName;
    private final UserSession userSession;

    public HashtagStoryLoader(Context context, String hashtag, LoaderManager loaderManager, AnalyticsSession analyticsSession, StoryFetcher storyCallback, StorySession sessionProvider, UserSession userSession) {
        this.fetcher = new FollowController(context, loaderManager, analyticsSession);
        this.storyCallback = storyCallback;
        this.storyListener = sessionProvider;
        // The name is trimmed and then percent-encoded once, here, so " #summer fun " becomes
        // "%23summer%20fun". A null hashtag throws at this point.
        this.hashtagName = Uri.encode(hashtag.trim());
        this.userSession = userSession;
    }

    public final void load() {
        this.fetcher.fetchHashtag(this.userSession, this.storyCallback, this.hashtagName);
        FollowController controller = this.fetcher;
        UserSession userSession = this.userSession;
        StorySession session = this.storyListener;
        String hashtagName = this.hashtagName;
        // Request the hashtag's story reel.
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.GET;
        // With hashtagName "summer" the path is "tags/summer/story/"; the name is already encoded,
        // so it goes into the path as is.
        builder.path = StringUtils.format("tags/%s/story/", new Object[]{hashtagName});
        builder.responseHandler = new JsonResponseHandler<>(HashtagStoryResponse.class);
        ApiRequest apiRequest = builder.build();
        // The callback is set on the built request rather than on the builder, before the request
        // is scheduled.
        apiRequest.callback = new StoryResponseCallback(controller, session);
        LoaderHelper.schedule(controller.context, controller.loaderManager, apiRequest);
    }
}
