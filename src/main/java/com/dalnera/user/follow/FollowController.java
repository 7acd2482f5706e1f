package com.dalnera.user.follow;

import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Follows and unfollows users from places that have no follow button: an age gate's confirm
 * button, a comment's menu and the follow sheet of a list row. The status change itself goes
 * through the session's {@link FollowManager}.
 */
public final class FollowController {
    private final Context context;
    private final UserSession session;

    public FollowController(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * One instance per session, kept in the session's components map.
     */
    public static synchronized FollowController getInstance(UserSession session) {
        FollowController controller = (FollowController) session.components.get(FollowController.class);
        if (controller == null) {
            controller = new FollowController(AppContextHolder.context, session);
            session.components.put(FollowController.class, controller);
        }
        return controller;
    }

    /**
     * Follows the user for the given session (a private account becomes Requested).
     */
    public void follow(UserSession userSession, FollowStatusResponse user) {
        FollowManager.getInstance(userSession).followUser((User) user, null, null, null, null);
    }

    /**
     * Follows the user for this controller's session, with what the server logs about the tap.
     */
    public void follow(FollowStatusResponse user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener) {
        FollowManager.getInstance(this.session).followUser((User) user, clickPoint, trackingToken, tracker, listener);
    }

    /**
     * Unfollows the user, or withdraws a pending request.
     */
    public void unfollow(FollowStatusResponse user, String clickPoint, FollowButtonListener listener) {
        FollowManager.getInstance(this.session).unfollowUser((User) user, clickPoint, null, null, listener);
    }

    /**
     * Shows a sheet that offers the one follow action that fits the user's status: Follow, or
     * Unfollow for a user followed or requested. With showTitle the sheet is titled with the
     * username; with confirmPrivateUnfollow, unfollowing a private account asks first, since a new
     * request is needed to follow it again. The listener is told after the status has changed.
     */
    public void show(final User user, final FollowChangeListener listener, final String clickPoint, boolean showTitle, final boolean confirmPrivateUnfollow) {
        FollowStatus status = user.getFollowStatus();
        final boolean following = status == FollowStatus.FollowStatusFollowing || status == FollowStatus.FollowStatusRequested;
        CharSequence[] items = {this.context.getString(following ? R.string.unfollow : R.string.following_button_follow),
                this.context.getString(R.string.cancel)};
        DialogBuilder builder = new DialogBuilder(this.context);
        if (showTitle) {
            builder.setTitle(user.getUsername());
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != 0) {
                    return;
                }
                if (!following) {
                    follow(user, clickPoint, null, null, null);
                    notifyChanged(listener);
                } else if (confirmPrivateUnfollow && user.isPrivate()) {
                    confirmUnfollow(user, listener, clickPoint);
                } else {
                    unfollow(user, clickPoint, null);
                    notifyChanged(listener);
                }
            }
        });
        builder.create().show();
    }

    private void confirmUnfollow(final User user, final FollowChangeListener listener, final String clickPoint) {
        DialogBuilder builder = new DialogBuilder(this.context);
        builder.setMessage(this.context.getString(R.string.unfollow_private_user_x, user.getUsername()));
        builder.setPositiveButton(this.context.getString(R.string.unfollow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unfollow(user, clickPoint, null);
                notifyChanged(listener);
            }
        });
        builder.setNegativeButton(this.context.getString(R.string.cancel), null);
        builder.create().show();
    }

    private static void notifyChanged(FollowChangeListener listener) {
        if (listener != null) {
            listener.refresh();
        }
    }
}
