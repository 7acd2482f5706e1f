/*
 * Turns a tap on one row of a live comment's menu into its action by comparing the row's text with
 * the localized menu strings. The items array must be the one the dialog shows, because the tapped
 * index is looked up in it. Follow changes go through the follow callbacks and are then reported
 * to the status listener. Pinning and reporting go through the comments controller, and invites go
 * through the guest object. Hiding is a signed POST scheduled on the controller's fragment, and
 * the profile is pushed onto that fragment's manager.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowCallbacks;
import com.dalnera.user.follow.FollowStatusListener;

import java.util.Collections;

/**
 * Handles a choice in a live comment's menu (see {@link NotificationDialogHelper}), matched by
 * the text shown: follow or unfollow the author, pin or unpin the comment, invite the author to go
 * live with the broadcaster, report the comment (its report reasons follow), hide the broadcaster's
 * live videos and stories from the author or show them again, or open the author's profile.
 */
final class CommentMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Only its context is read, to resolve the strings that each choice is matched against.
     */
    final NotificationDialogHelper helper;
    /**
     * The menu rows in dialog order; an index past the end throws.
     */
    final CharSequence[] items;
    final User user;
    final FollowCallbacks followCallbacks;
    /**
     * Told after a follow or unfollow, once the change has been requested.
     */
    final FollowStatusListener followResults;
    final Comment comment;
    final AbstractCommentsController commentsController;
    final GuestEligibility guests;

    CommentMenuClickListener(NotificationDialogHelper helper, CharSequence[] items, User user, FollowCallbacks followCallbacks,
            FollowStatusListener followResults, LiveCommentPresenter presenter, Comment comment,
            AbstractCommentsController commentsController, FollowHelper followHelper, GuestEligibility guests,
            CommentOptionsPresenter optionsPresenter) {
        this.helper = helper;
        this.items = items;
        this.user = user;
        this.followCallbacks = followCallbacks;
        this.followResults = followResults;
        this.comment = comment;
        this.commentsController = commentsController;
        this.guests = guests;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.helper.context;
        String choice = this.items[which].toString();
        if (choice.equals(context.getString(R.string.following_button_follow))) {
            this.followCallbacks.followUser(this.user, "live_comment_menu", null, null, null);
            this.followResults.onFollowStatusChanged();
        } else if (choice.equals(context.getString(R.string.unfollow))) {
            // Unfollowing sets the status directly instead of going through followUser.
            this.followCallbacks.updateFollowStatus(this.user, FollowStatus.FollowStatusNotFollowing, true);
            this.followResults.onFollowStatusChanged();
        } else if (choice.equals(context.getString(R.string.live_pin_comment))) {
            // Pinning replaces whatever comment is pinned; passing null on unpin clears it.
            this.commentsController.setPinnedMedia(this.comment);
        } else if (choice.equals(context.getString(R.string.live_unpin_comment))) {
            this.commentsController.setPinnedMedia(null);
        } else if (choice.equals(context.getString(R.string.live_broadcast_invite_option, this.user.userId))) {
            this.guests.inviteGuests(Collections.singleton(this.user.pk), EntryPoint.COMMENT_MENU);
        } else if (choice.equals(context.getString(R.string.report_comment))) {
            // The same array goes to the flag listener, so its index lines up with this order:
            // spam at 0, abusive content at 1.
            CharSequence[] reasons = {context.getString(R.string.flag_comment_option_spam), context.getString(R.string.flag_abusive_content)};
            new DialogBuilder(context).setItems(reasons, new CommentFlagClickListener(this.commentsController, reasons, this.comment)).create().show();
        } else if (choice.equals(context.getString(R.string.hide_live_video_from_user, this.user.userId))) {
            setHidden(true);
        } else if (choice.equals(context.getString(R.string.unhide_live_video_from_user, this.user.userId))) {
            setHidden(false);
        } else if (choice.equals(context.getString(R.string.view_profile))) {
            // The profile is pushed onto the comments fragment's own manager, with a PUSH
            // transition.
            BackStackRequest navigator = new BackStackRequest(this.commentsController.fragment.getFragmentManager());
            navigator.fragment = ProfileNavigation.getInstance().createProfileFragment(this.commentsController.userSession, this.user.pk);
            navigator.commit(BackStackTransition.PUSH);
        }
    }

    /** Hides the broadcaster's live videos and stories from the author, or shows them again. */
    private void setHidden(final boolean hide) {
        ApiRequest<Object> request = new ApiRequest<>(this.commentsController.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_reel_block_status/";
        request.addParam("source", "live_comment_menu");
        // The parameter name decides between block and unblock; its value is the author's pk.
        request.addParam(hide ? "user_ids_to_block" : "user_ids_to_unblock", this.user.pk);
        request.signed = true;
        request.callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Runs only on success, so a failed request leaves the author's flag unchanged.
                user.isNotifying = hide;
            }
        };
        this.commentsController.fragment.schedule(request.build());
    }
}
