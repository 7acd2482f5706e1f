/*
 * Turns the author option of a post's menu into an unfollow of that author through the
 * FollowManager of the handler's session. handle picks between two paths: an unfollow at once, or
 * a confirmation dialog whose positive button leads to the same unfollow. Both paths end in
 * unfollow, so any change to how an unfollow is sent belongs there.
 */
package com.dalnera.user.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowManager;

/**
 * Does the author option of a post's menu: unfollows the author. Unfollowing a private account
 * is asked first, since following it again needs a new request.
 */
public final class UserActionHandler {
    private final UserSession session;

    private UserActionHandler(UserSession session) {
        this.session = session;
    }

    /**
     * Builds a new handler on each call; no instance is kept or shared.
     */
    public static UserActionHandler getInstance(UserSession session) {
        return new UserActionHandler(session);
    }

    public void handle(final User user, Activity activity) {
        // Only PrivacyStatusPrivate asks first; every other status, null included, unfollows at
        // once without a dialog.
        if (user.privacyStatus != PrivacyStatus.PrivacyStatusPrivate) {
            unfollow(user);
            return;
        }
        // The negative button has no listener, so cancelling leaves the follow as it was.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.unfollow_private_user_x, user.username))
                .setPositiveButton(R.string.unfollow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unfollow(user);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sets the follow status to FollowStatusNotFollowing through the session's FollowManager.
     */
    void unfollow(User user) {
        FollowManager.getInstance(this.session).updateFollowStatus(user, FollowStatus.FollowStatusNotFollowing, true);
    }
}
