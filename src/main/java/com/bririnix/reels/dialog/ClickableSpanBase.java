package com.bririnix.reels.dialog;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.service.session.UserSession;

/**
 * The mute and unmute of a tray reel from its options menu: the cached reel changes at once and
 * the callback hears it (the tray redraws), then the server is told (a user's story through
 * friendships/mute_friend_reel/{pk}/, a hashtag's through tags/{name}/mute_story/, or their unmute
 * forms). A refusal puts the old state back; either way the callback hears when it is over.
 */
public final class ClickableSpanBase {
    private ClickableSpanBase() {
    }

    public static void setUserReelMuted(boolean muted, CachedReel reel, Context context, LoaderManager loaderManager,
            UserSession userSession, MediaController callback) {
        send(muted, reel, context, loaderManager, userSession, callback, "friendships/%s/%s/",
                muted ? "mute_friend_reel" : "unmute_friend_reel", reel.owner.getId());
    }

    public static void setHashtagReelMuted(boolean muted, CachedReel reel, Context context, LoaderManager loaderManager,
            UserSession userSession, MediaController callback) {
        send(muted, reel, context, loaderManager, userSession, callback, "tags/%s/%s/",
                reel.owner.getName().substring(1), muted ? "mute_story" : "unmute_story");
    }

    private static void send(final boolean muted, final CachedReel reel, Context context, LoaderManager loaderManager,
            UserSession userSession, final MediaController callback, String path, String first, String second) {
        reel.muted = muted;
        if (callback != null) {
            callback.onMuteApplied();
        }
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<ActivityFeedResponse>(userSession);
        request.method = HttpMethod.POST;
        request.setPath(path, first, second);
        request.responseHandler = new JsonResponseHandler<ActivityFeedResponse>(JsonResponseParser.class);
        ApiRequest<ActivityFeedResponse> built = request.build();
        built.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                reel.muted = !muted;
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onMuteFinished();
                }
            }
        };
        LoaderHelper.schedule(context, loaderManager, built);
    }
}
