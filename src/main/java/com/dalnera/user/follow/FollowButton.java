package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The Follow / Following / Requested button of a user. It shows the user's follow status (blue
 * while not followed), and a tap follows or unfollows through the session's {@link FollowManager}.
 */
public class FollowButton extends UpdatableButton {
    /** Where the button sits, sent with the follow request (e.g. "user_profile_header"). */
    public String clickPoint;
    /** The screen's module name, sent when no click point is set. */
    public String moduleName;
    /** Overrides the click point for one bind (the source that led to the follow). */
    public String followSource;
    /**
     * Keeps the last shown status while the user's status is unknown or being fetched, instead of
     * falling back to Follow.
     */
    public boolean shouldPersistState;
    private FollowStatus shownStatus;
    UserSession session;
    User user;
    FollowButtonListener listener;
    String trackingToken;
    AnalyticsTracker tracker;

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFollowButtonSize(FollowButtonSizes size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size == FollowButtonSizes.CONDENSED ? 12 : 14);
    }

    public void bind(UserSession session, User user) {
        bind(session, user, null, null, null);
    }

    public void bind(UserSession session, User user, FollowButtonListener listener, String trackingToken, AnalyticsTracker tracker) {
        this.session = session;
        this.user = user;
        this.listener = listener;
        this.trackingToken = trackingToken;
        this.tracker = tracker;
        refresh();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    final void toggle() {
        FollowStatus status = currentStatus();
        if (this.user == null || status == FollowStatus.FollowStatusFetching) {
            return;
        }
        String point = this.followSource != null ? this.followSource : this.clickPoint != null ? this.clickPoint : this.moduleName;
        FollowManager manager = FollowManager.getInstance(this.session);
        if (status == FollowStatus.FollowStatusFollowing || status == FollowStatus.FollowStatusRequested) {
            manager.unfollowUser(this.user, point, this.trackingToken, this.tracker, this.listener);
        } else {
            manager.followUser(this.user, point, this.trackingToken, this.tracker, this.listener);
        }
        refresh();
    }

    private FollowStatus currentStatus() {
        FollowStatus status = this.user == null ? null : this.user.getFollowStatus();
        if (status == null || status == FollowStatus.FollowStatusUnknown || status == FollowStatus.FollowStatusFetching) {
            if (this.shouldPersistState && this.shownStatus != null) {
                return this.shownStatus;
            }
            return status == FollowStatus.FollowStatusFetching ? status : FollowStatus.FollowStatusNotFollowing;
        }
        return status;
    }

    /** Shows the bound user's status. */
    public final void refresh() {
        FollowStatus status = currentStatus();
        this.shownStatus = status;
        int text;
        switch (status) {
            case FollowStatusFollowing:
                text = R.string.follow_button_following;
                break;
            case FollowStatusRequested:
                text = R.string.follow_button_requested;
                break;
            default:
                text = R.string.following_button_follow;
                break;
        }
        setText(text);
        setEnabled(status != FollowStatus.FollowStatusFetching);
        setBlueButton(status != FollowStatus.FollowStatusFollowing && status != FollowStatus.FollowStatusRequested);
        refreshDrawableState();
    }
}
