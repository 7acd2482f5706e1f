/*
 * Reacts to a tap on a mention or hashtag badge in a profile bio by showing a tag menu, navigating
 * to the tagged hashtag or user, or doing neither, and then logging a bio link click. The choice
 * depends on whether the badge matches the signed-in viewer and on the dialogAllowed flag that
 * CaptionBuilder passes in. A USER badge is logged with the mentioned user's ids and whether that
 * account is logged in on the device; any other type is logged as a hashtag.
 */
package com.bririnix.profile.header;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.carousel.menu.ProfileTagMenuClickListener;
import com.bririnix.feed.carousel.menu.ProfileTagMenuItems;
import com.bririnix.profile.analytics.ProfileTaggingAnalytics;
import com.bririnix.profile.detail.MentionActionHandler;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.intf.ProfilePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.Badge;
import com.dalnera.user.account.BadgeType;
import com.dalnera.user.account.User;

public final class ProfileTagClickHandler {
    /**
     * When this is true and the badge matches the viewer, handle neither shows the menu nor
     * navigates; it only logs.
     */
    final boolean dialogAllowed;
    final ProfilePresenter presenter;
    final User user;

    ProfileTagClickHandler(ProfilePresenter profilePresenter, User user, boolean dialogAllowed) {
        this.presenter = profilePresenter;
        this.user = user;
        this.dialogAllowed = dialogAllowed;
    }

    public final void handle(Badge badge) {
        ProfilePresenter profilePresenter = this.presenter;
        User user = this.user;
        boolean dialogAllowed = this.dialogAllowed;
        boolean mentionsViewer = badge.matches(profilePresenter.userSession.user);
        // Outcomes: a viewer badge with dialogAllowed false shows the menu; a badge that does not
        // match the viewer navigates; a viewer badge with dialogAllowed true skips both.
        if (mentionsViewer && !dialogAllowed) {
            Context context = profilePresenter.fragment.getContext();
            MentionActionHandler actionHandler = new MentionActionHandler(profilePresenter, user, badge);
            Resources resources = context.getResources();
            // The menu closes on back or on a touch outside it; item taps go through
            // ProfileTagMenuClickListener with a MentionActionHandler bound to this badge.
            DialogBuilder dialogBuilder = new DialogBuilder(context)
                    .setItems(ProfileTagMenuItems.getItems(resources), new ProfileTagMenuClickListener(resources, actionHandler));
            dialogBuilder.dialog.setCancelable(true);
            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
            dialogBuilder.build().show();
        } else if (!mentionsViewer || !dialogAllowed) {
            // Badge types other than HASHTAG and USER lead to no navigation here.
            if (badge.type == BadgeType.HASHTAG) {
                BackStackRequest request = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
                request.fragment = ExploreHost.instance.getFragmentFactory().createHashtagFragment(badge.hashtag);
                request.commit(BackStackTransition.PUSH);
            } else if (badge.type == BadgeType.USER) {
                BackStackRequest request = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
                request.fragment = ProfilePlugin.instance.getFragmentFactory().createFragmentForUser(profilePresenter.userSession, badge.user.pk);
                request.commit(BackStackTransition.PUSH);
            }
        }
        // A USER badge logs the mentioned user's pk as the link id and its userId as the link
        // text, plus is_mas; the profile owner's id is always the last id argument.
        if (badge.type == BadgeType.USER) {
            User mentionedUser = badge.user;
            String linkId = mentionedUser.pk;
            String linkText = mentionedUser.userId;
            String profileUserId = user.id;
            String mentionedPk = mentionedUser.pk;
            // Whether the mentioned account is one of the accounts logged in on this device
            boolean isLoggedInAccount = false;
            // Stops at the first logged-in user whose id equals the mentioned pk; with no
            // logged-in users the flag stays false.
            for (User loggedInUser : UserSessionManager.instance.getLoggedInUsers()) {
                if (loggedInUser.id.equals(mentionedPk)) {
                    isLoggedInAccount = true;
                    break;
                }
            }
            AnalyticsEvent event = ProfileTaggingAnalytics.buildBioLinkClickEvent("user", linkId, linkText, profileUserId, profilePresenter.fragment);
            event.putBoolean("is_mas", isLoggedInAccount);
            ForwardingAnalyticsLogger.getInstance().log(event);
            // Returning here keeps the hashtag log below from also running for a user badge.
            return;
        }
        // Any badge that is not a USER badge reaches this point and is logged from its hashtag's
        // id and name.
        Hashtag hashtag = badge.hashtag;
        AnalyticsEvent event = ProfileTaggingAnalytics.buildBioLinkClickEvent("hashtag", hashtag.id, hashtag.name, user.id, profilePresenter.fragment);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
