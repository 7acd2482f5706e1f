package com.dalnera.user.follow;

import com.bririnix.agegate.AgeGateInfo;
import com.bririnix.agegate.MarkUserResponse;
import com.bririnix.agegate.MarkUserResponseParser;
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
import com.dalnera.user.account.UserCallback;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Follows and unfollows users for one session. The user's status changes at once (and is posted as
 * a user update, so lists redraw); the request then goes to the server, and a failed request puts
 * the old status back.
 */
public final class FollowManager implements FollowCallbacks, FollowStatusUpdater {
    public final UserSession userSession;

    FollowManager(UserSession userSession) {
        this.userSession = userSession;
    }

    /** A manager of its own for a screen (the live comments' follow dialog); the context is not kept. */
    public FollowManager(android.content.Context context, UserSession userSession) {
        this(userSession);
    }

    /**
     * One instance per session, kept in the session's components map.
     */
    public static synchronized FollowManager getInstance(UserSession session) {
        FollowManager followManager = (FollowManager) session.components.get(FollowManager.class);
        if (followManager == null) {
            followManager = new FollowManager(session);
            session.components.put(FollowManager.class, followManager);
        }
        return followManager;
    }

    /**
     * Follows the user; a private account becomes Requested until it accepts.
     */
    public void followUser(User user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener) {
        FollowStatus status = user.isPrivate() ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusFollowing;
        changeFollowStatus(user, status, clickPoint, trackingToken, tracker, listener);
    }

    /** The unfollow that a post's menu asks for ("Unfollow"). */
    @Override
    public void update(User user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener) {
        unfollowUser(user, clickPoint, trackingToken, tracker, listener);
    }

    /**
     * Unfollows the user, or withdraws a pending request.
     */
    void unfollowUser(User user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener) {
        changeFollowStatus(user, FollowStatus.FollowStatusNotFollowing, clickPoint, trackingToken, tracker, listener);
    }

    /**
     * Sets the status locally; with sendRequest the server is asked to make the same change.
     */
    public void updateFollowStatus(User user, FollowStatus status, boolean sendRequest) {
        if (sendRequest) {
            changeFollowStatus(user, status, null, null, null, null);
        } else {
            applyStatus(user, status);
        }
    }

    private void changeFollowStatus(final User user, FollowStatus status, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener) {
        final FollowStatus previous = user.getFollowStatus();
        if (previous == status) {
            return;
        }
        applyStatus(user, status);
        if (listener != null) {
            listener.onFollowStatusChanged(user);
        }
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "users/" + user.getPk() + (status == FollowStatus.FollowStatusNotFollowing ? "/unfollow/" : "/follow/");
        request.params.add("user_id", user.getPk());
        if (clickPoint != null) {
            request.params.add("click_point", clickPoint);
        }
        if (trackingToken != null) {
            request.params.add("tracking_token", trackingToken);
        }
        if (tracker != null && tracker.getSessionId() != null) {
            request.params.add("session_id", tracker.getSessionId());
        }
        // A friendships reply: it may ask the viewer's age first (the age gate).
        request.responseHandler = new JsonResponseHandler<>(MarkUserResponseParser.class);
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                AgeGateInfo gate = response instanceof MarkUserResponse ? ((MarkUserResponse) response).ageGateInfo : null;
                if (gate != null) {
                    // The follow waits for the viewer's answer, which the screen of the user asks.
                    applyStatus(user, previous);
                    UserCallback prompt = new UserCallback();
                    prompt.title = gate.title;
                    prompt.message = gate.message;
                    prompt.leftButtonText = gate.buttonLeft;
                    prompt.rightButtonText = gate.buttonRight;
                    prompt.user = user;
                    user.postCallback(prompt);
                }
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                applyStatus(user, previous);
            }
        };
        AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
    }

    private static void applyStatus(User user, FollowStatus status) {
        FollowStatus previous = user.getFollowStatus();
        user.setFollowStatus(status);
        user.setIsFollowing(status == FollowStatus.FollowStatusFollowing);
        if (previous != FollowStatus.FollowStatusFollowing && status == FollowStatus.FollowStatusFollowing) {
            user.incrementFollowingPending();
        } else if (previous == FollowStatus.FollowStatusFollowing && status != FollowStatus.FollowStatusFollowing) {
            user.decrementFollowingPending();
        }
        user.postUserUpdate(false);
    }
}
