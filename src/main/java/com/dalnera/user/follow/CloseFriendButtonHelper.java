/*
 * Drives a suggested user card's close friends button from two public fields, user and state,
 * which the caller sets before calling refresh. A tap marks the state UPDATING, which disables the
 * button, logs the tap and posts one friendships/set_besties/ request for that user. Success
 * writes the new flag to the user and posts a user update; failure shows an error toast. When the
 * request finishes, the state is read back from the user and redrawn.
 */
package com.dalnera.user.follow;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The close friends button of a suggested user card: it shows whether the user is on the viewer's
 * close friends list, and a tap adds or removes them (friendships/set_besties/). A failed change
 * is undone and told.
 */
public final class CloseFriendButtonHelper implements View.OnClickListener {
    private final Activity activity;
    private final AnalyticsSession analyticsModule;
    private final UserSession userSession;
    private final UpdatableButton button;
    /**
     * Set by the caller together with user; onClick moves it to UPDATING until the request
     * finishes.
     */
    public CloseFriendState state = CloseFriendState.NOT_ADDED;
    public User user;

    public CloseFriendButtonHelper(Activity activity, AnalyticsSession analyticsModule, BitmapLoader imageLoader, UserSession userSession, UpdatableButton button) {
        this.activity = activity;
        this.analyticsModule = analyticsModule;
        this.userSession = userSession;
        this.button = button;
        button.setOnClickListener(this);
    }

    /** Shows the state: "Add to close friends" in blue, "Remove from close friends" in grey. */
    public void refresh() {
        this.button.setText(this.state == CloseFriendState.ADDED ? R.string.remove_from_close_friends : R.string.add_to_close_friends);
        this.button.setBlueButton(this.state != CloseFriendState.ADDED);
        // Disabled while UPDATING, so a second tap cannot start a second request before the first
        // one ends.
        this.button.setEnabled(this.state != CloseFriendState.UPDATING);
        this.button.refreshDrawableState();
    }

    @Override
    public void onClick(View view) {
        if (this.user == null || this.state == CloseFriendState.UPDATING) {
            return;
        }
        // Captured so that the callbacks act on the user and the direction of this tap, even if
        // the card is bound to another user meanwhile.
        final User target = this.user;
        final boolean add = this.state == CloseFriendState.NOT_ADDED;
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("close_friend_button_tapped", this.analyticsModule)
                .put("target_id", target.getPk()).put("action", add ? "add" : "remove"));
        this.state = CloseFriendState.UPDATING;
        refresh();
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        // Only one of add and remove carries the pk, and the other is sent empty: adding pk 42
        // sends add=42 and an empty remove.
        request.addParam("add", add ? target.getPk() : "");
        request.addParam("remove", add ? "" : target.getPk());
        request.addParam("source", "suggested_users");
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request = request.build();
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                target.closeFriendsFlag = add;
                target.postUserUpdate(false);
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Skipped when the card now shows another user, so a late reply cannot overwrite
                // that user's state; otherwise UPDATING ends here after either outcome.
                if (user == target) {
                    state = CloseFriendState.forUser(target);
                    refresh();
                }
            }
        };
        TaskScheduler.INSTANCE.schedule(request);
    }
}
