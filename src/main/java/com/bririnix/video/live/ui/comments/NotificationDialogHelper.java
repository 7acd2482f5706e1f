/*
 * Shows a cancelable options dialog for a selected live comment and supplies the follow or
 * unfollow entry for its menu. addFollowMenuItem appends one label based on the commenter's follow
 * status. showFollowDialog ties the labels to a CommentMenuClickListener built from the comment's
 * user, the follow helpers and the presenters. It also attaches a DismissListener that reports
 * each dismissal to the caller.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.guest.GuestEligibility;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.follow.FollowCallbacks;
import com.dalnera.user.follow.FollowStatusListener;
import com.dalnera.user.account.User;

import java.util.List;

public final class NotificationDialogHelper {
    final Context context;
    final User user;

    public NotificationDialogHelper(User user, Context context) {
        this.user = user;
        this.context = context;
    }

    public final void showFollowDialog(Comment selectedComment, CharSequence[] items, FollowCallbacks followCallbacks, FollowHelper followHelper, FollowStatusListener followResults, LiveCommentPresenter liveCommentPresenter, AbstractCommentsController commentsController, GuestEligibility inviteGuestPresenter, CommentOptionsPresenter commentOptionsPresenter, DismissCallback dismissCallback) {
        // An empty item array shows no dialog, and the dismiss callback is then never called.
        if (items.length > 0) {
            DialogBuilder commentMenuDialogBuilder = new DialogBuilder(this.context)
                    .setItems(items, new CommentMenuClickListener(this, items, selectedComment.user, followCallbacks, followResults, liveCommentPresenter, selectedComment, commentsController, followHelper, inviteGuestPresenter, commentOptionsPresenter));
            // Back press and outside taps both close the dialog, and each close also reaches the
            // dismiss callback.
            commentMenuDialogBuilder.dialog.setCancelable(true);
            commentMenuDialogBuilder.dialog.setCanceledOnTouchOutside(true);
            DismissListener dismissListener = new DismissListener(this, dismissCallback);
            commentMenuDialogBuilder.dialog.setOnDismissListener(dismissListener);
            commentMenuDialogBuilder.create().show();
        }
    }

    /**
     * Appends at most one label, so the list grows by zero or one.
     */
    final void addFollowMenuItem(User user, List<CharSequence> menuOptionsList) {
        // Nothing is added for the current user's own comments or when the flag is off. Unknown
        // and not-following statuses both get the follow label, following gets unfollow, and any
        // other status adds nothing.
        if (!user.isCurrentUser() && AccessExperiments.liveFollowFromCommentsEnabled.getValue().booleanValue()) {
            switch (user.followStatus) {
                case FollowStatusUnknown:
                case FollowStatusNotFollowing:
                    menuOptionsList.add(this.context.getString(R.string.following_button_follow));
                    break;
                case FollowStatusFollowing:
                    menuOptionsList.add(this.context.getString(R.string.unfollow));
                    break;
                default:
                    break;
            }
        }
    }
}
