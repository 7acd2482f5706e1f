/*
 * Runs the action for the item tapped in the profile's overflow menu. It rebuilds the label list,
 * takes the label at the tapped index and compares it with localized strings, so the list must
 * come out the same as when the dialog was shown. Report opens a reason dialog handed to
 * ProfileFragment.report, and block goes through BlockUserDialog. The close-friend and story
 * toggles send signed POST requests scheduled on the base fragment. The other items copy a link,
 * start a direct message, open a share sheet or only log.
 */
package com.bririnix.profile.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;
import com.bririnix.direct.notify.DirectFragmentFactory;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.clipboard.ClipboardUtil;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.BlockActionListener;
import com.dalnera.user.follow.BlockUserDialog;
import com.dalnera.user.format.UserNameFormatter;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;

/**
 * Acts on the item picked in the profile's overflow menu. The items are matched by their label,
 * because which items the menu holds (and so their indexes) depends on the user: see
 * ProfileMenuBuilder.getMenuItems.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    /** The web address of a profile, completed with the username (the copy-link item). */
    static final String PROFILE_URL = "https://www.dalnera.com/%s/";

    final ProfileMenuBuilder builder;

    DialogClickListener(ProfileMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence[] items = this.builder.getMenuItems();
        // An index outside the rebuilt list, for example because the list came out shorter, does
        // nothing instead of throwing.
        if (which < 0 || which >= items.length) {
            return;
        }
        String choice = items[which].toString();
        // Captured as final for the anonymous listeners below, which run after this method has
        // returned.
        final ProfileMenuBuilder menu = this.builder;
        final User user = menu.user;
        Context context = menu.baseFragment.getContext();
        if (choice.equals(context.getString(R.string.report_options))) {
            menu.logAction("report");
            ReportLogger.log(menu.baseFragment.getActivity(), menu.analyticsLogger, user, menu.session.user, ReportAction.ACTION_OPEN_USER_DIALOG);
            // The reasons that the report sheet offers; the profile sends the report and shows its outcome.
            String[] reasons = {context.getString(R.string.abuse_or_spam), context.getString(R.string.report_inappropriate)};
            new AlertDialog.Builder(context).setTitle(R.string.report_options).setItems(reasons, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface reasonDialog, int option) {
                    // option is the reason's index in the array above: 0 for abuse or spam, 1 for
                    // inappropriate. The cast requires the report helper to be a ProfileFragment.
                    ProfileFragment.report((ProfileFragment) menu.reportHelper, option);
                }
            }).show();
        } else if (choice.equals(context.getString(R.string.menu_label_block_user))
                || choice.equals(context.getString(R.string.menu_label_unblock_user))) {
            // Each stage of the block flow drives the follow listener: start on begin and success
            // on confirm, while both cancel and completion call finish, so either way the request
            // is closed.
            BlockUserDialog.show(context, menu.session, user, true, new BlockActionListener() {
                @Override
                public void onActionStarted() {
                    menu.followListener.onRequestStart();
                }

                @Override
                public void onActionCancelled() {
                    menu.followListener.onRequestFinish();
                }

                @Override
                public void onActionConfirmed() {
                    menu.followListener.onRequestSuccess();
                }

                @Override
                public void onActionCompleted() {
                    menu.followListener.onRequestFinish();
                }
            });
        } else if (choice.equals(context.getString(R.string.add_to_close_friends))
                || choice.equals(context.getString(R.string.remove_from_close_friends))) {
            // The direction comes from the current flag, so one branch serves both the add and the
            // remove label.
            setCloseFriend(user, !user.isCloseFriend());
        } else if (choice.equals(context.getString(R.string.menu_label_reel_block_user))
                || choice.equals(context.getString(R.string.menu_label_reel_unblock_user))) {
            setStoryHidden(user, !user.isReelBlocked);
        } else if (choice.equals(context.getString(R.string.copy_profile_url))) {
            menu.logAction("copy_profile_url");
            // The username fills the %s of PROFILE_URL, giving that profile's web address.
            ClipboardUtil.copyText(context, String.format(PROFILE_URL, user.username));
        } else if (choice.equals(context.getString(R.string.direct_message_user))
                || choice.equals(context.getString(R.string.direct_accept_message))) {
            menu.reelsManager.sendDirectMessage("profile_overflow_menu");
        } else if (choice.equals(context.getString(R.string.direct_share_profile))) {
            menu.logAction("share_profile");
            // The direct share sheet with the profile as the message's content.
            Bundle args = new Bundle();
            // The profile's pk is shared as a PROFILE item, and the viewer's id is added under the
            // session key.
            DirectFragmentFactory.putShareArguments(args, user.getPk(), DirectItemType.PROFILE, menu.analyticsLogger);
            args.putString("AuthHelper.USER_ID", menu.session.userId);
            DirectReshareSheetFragment sheet = new DirectReshareSheetFragment();
            sheet.setArguments(args);
            BottomSheetNavigator navigator = BottomSheetNavigator.from(context);
            // If this context has no bottom sheet host, the sheet is simply not shown.
            if (navigator != null) {
                navigator.show(sheet);
            }
        } else if (choice.equals(UserNameFormatter.format(user, menu.baseFragment.getResources()))) {
            // Only logs which way the mute goes, judged from the current muted flag.
            menu.logAction(user.isMutedFlag() ? "unmute" : "mute");
        } else {
            // Any label not matched above ends here and only logs the story-notification change,
            // judged from the current setting.
            menu.logAction(user.hasStoryNotificationsEnabled() ? "story_notifications_off" : "story_notifications_on");
        }
    }

    /** Adds the user to the viewer's close friends or takes them off; a refusal puts the flag back. */
    private void setCloseFriend(final User user, final boolean add) {
        // Optimistic update: the flag flips before the request, and onFail restores the previous
        // value, which may be null because it is a Boolean.
        final Boolean previous = user.closeFriendsFlag;
        user.closeFriendsFlag = add;
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.builder.session);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        // Exactly one of add and remove carries the pk and the other is empty; with add true this
        // sends add=pk and remove empty.
        request.addParam("add", add ? user.getPk() : "");
        request.addParam("remove", add ? "" : user.getPk());
        request.addParam("source", "profile");
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(com.dalnera.common.api.base.ApiError<ActivityFeedResponse> error) {
                user.closeFriendsFlag = previous;
            }
        };
        // Logged before scheduling, so the attempt is recorded whether or not the server accepts
        // it.
        this.builder.logAction(add ? "add_close_friend" : "remove_close_friend");
        this.builder.baseFragment.schedule(request.build());
    }

    /** Hides the viewer's stories from the user, or shows them again, then tells the menu. */
    private void setStoryHidden(final User user, final boolean hide) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.builder.session);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_reel_block_status/";
        request.addParam("source", "profile");
        // The parameter name sets the direction: hide sends user_ids_to_block, otherwise
        // user_ids_to_unblock.
        request.addParam(hide ? "user_ids_to_block" : "user_ids_to_unblock", user.getPk());
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                // Unlike setCloseFriend, the local flag changes only after success, and the
                // hide-story listener is told only then; a failure leaves both untouched.
                user.isReelBlocked = hide;
                builder.hideStoryListener.onComplete();
            }
        };
        this.builder.baseFragment.schedule(request.build());
    }
}
