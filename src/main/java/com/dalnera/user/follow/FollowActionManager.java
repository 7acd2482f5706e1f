package com.dalnera.user.follow;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserAction;

/**
 * Answers the follow requests that users sent to the session's account: approving one makes the
 * user a follower, ignoring one drops it. The user's incoming status changes at once and is put
 * back when the server refuses. One per session.
 */
public final class FollowActionManager {
    private final UserSession session;

    private FollowActionManager(UserSession session) {
        this.session = session;
    }

    public static synchronized FollowActionManager getInstance(UserSession session) {
        FollowActionManager manager = (FollowActionManager) session.components.get(FollowActionManager.class);
        if (manager == null) {
            manager = new FollowActionManager(session);
            session.components.put(FollowActionManager.class, manager);
        }
        return manager;
    }

    /**
     * Approves or ignores the user's follow request. silent: the change is not posted to the
     * user's listeners (the caller refreshes itself). callback may be null.
     */
    public void performAction(final User user, UserAction action, final boolean silent, final FollowActionCallback callback) {
        final FollowStatus previous = user.incomingFollowStatus;
        user.setIncomingFollowStatus(action == UserAction.UserActionApprove ? FollowStatus.FollowStatusFollowing : FollowStatus.FollowStatusNotFollowing);
        if (!silent) {
            user.postUserUpdate(false);
        }
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.session);
        request.method = HttpMethod.POST;
        request.setPath(action == UserAction.UserActionApprove ? "friendships/approve/%s/" : "friendships/ignore/%s/", user.getPk());
        request.params.add("user_id", user.getPk());
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onRequestStart();
                }
            }

            @Override
            public void onSuccess(ActivityFeedResponse response) {
                if (callback != null) {
                    callback.onRequestSuccess();
                }
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                user.setIncomingFollowStatus(previous);
                user.postUserUpdate(false);
                if (callback != null) {
                    callback.onRequestFail();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onRequestFinish();
                }
            }
        };
        AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
    }
}
