/*
 * Builds the option labels for a profile's overflow menu and owns the listeners and helpers that
 * those options use. The constructor creates three listeners that hold this builder, and they
 * later read its public fields (user, session, baseFragment, analyticsLogger) when their callbacks
 * fire. It also creates a FollowController and a loading dialog. getMenuItems returns labels in a
 * fixed order, but some entries depend on viewing rights, follow state and experiment flags. As a
 * result, an option's index in the returned array changes from one user to another. logAction
 * sends an analytics event tagged with the current follow status.
 */
package com.bririnix.profile.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.profile.analytics2.FollowStatus;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.bririnix.profile.header.ProfileHeaderAdapter;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.LoadingDialog;
import com.dalnera.user.follow.FollowActionCallback;
import com.dalnera.user.follow.FollowController;
import com.dalnera.user.follow.HideStoryCallback;
import com.dalnera.user.format.UserNameFormatter;
import com.dalnera.user.account.User;
import com.dalnera.util.report.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public final class ProfileMenuBuilder {
    final FollowActionCallback followListener;
    final HideStoryCallback hideStoryListener;
    public final DialogInterface.OnClickListener dialogClickListener;
    public final Context context;
    public final BaseListFragment baseFragment;
    public final UserSession session;
    public final User user;
    private final ProfileListAdapter profileInfo;
    final FollowController followController;
    public final LoadingDialog progressDialog;
    final ReportHelper reportHelper;
    public final AnalyticsSession analyticsLogger;
    final ProfilePresenter reelsManager;
    final AudienceController audienceHelper;
    final android.support.v4.app.LoaderManager fragmentManager;

    public ProfileMenuBuilder(Context context, BaseListFragment baseFragment, UserSession session, User user,
                              ProfileListAdapter profileListAdapter, ReportHelper reportHelper, AnalyticsSession analyticsSession,
                              ProfilePresenter reelsManager, AudienceController audienceController, android.support.v4.app.LoaderManager fragmentManager) {
        super();
        // The listeners are created before the other fields are assigned. BlockActionListener and
        // HideStoryListener only store this reference, so their reads of user and session happen
        // later, when callbacks fire.
        this.followListener = new BlockActionListener(this);
        this.hideStoryListener = new HideStoryListener(this);
        this.dialogClickListener = new DialogClickListener(this);

        this.context = context;
        this.baseFragment = baseFragment;
        this.session = session;
        this.user = user;
        this.profileInfo = profileListAdapter;
        this.followController = new FollowController(this.context, this.session);
        // The loading dialog is built from the fragment's context, not the context parameter, and
        // shows the generic loading string.
        this.progressDialog = new LoadingDialog(this.baseFragment.getContext());
        this.progressDialog.setMessage(this.baseFragment.getContext().getString(R.string.loading));
        this.reportHelper = reportHelper;
        this.analyticsLogger = analyticsSession;
        this.reelsManager = reelsManager;
        this.audienceHelper = audienceController;
        this.fragmentManager = fragmentManager;
    }

    public final void logAction(String action) {
        // Only FollowStatusFollowing maps to FOLLOWING; every other account follow status is
        // reported as NOT_FOLLOWING. The second argument is always null here.
        ProfileAnalytics.logMediaAttributionEvent(this.baseFragment, action, null, this.user.followStatus == com.dalnera.user.account.FollowStatus.FollowStatusFollowing ? FollowStatus.FOLLOWING : FollowStatus.NOT_FOLLOWING, this.user.pk);
    }

    public final CharSequence[] getMenuItems() {
        // Order: report, block toggle, optional close-friends toggle, story hide toggle, copy URL,
        // message, share, then optional accept-message, user name and story-notification entries.
        // For example, a user who is not followed gets 6 items, and all conditions true gives 10.
        List<CharSequence> items = new ArrayList<>();
        items.add(this.baseFragment.getString(R.string.report_options));
        User user1 = this.user;
        Resources resources = this.baseFragment.getResources();
        items.add(user1.isBlocked ? resources.getString(R.string.menu_label_unblock_user) : resources.getString(R.string.menu_label_block_user));

        boolean canViewFullProfile = ProfileHeaderAdapter.canViewFullProfile(this.profileInfo.userSession, this.profileInfo.user);
        // The close-friends entry requires viewing rights, a following state in FollowStatusStore
        // and the audience-control experiment; its label then depends on isCloseFriend.
        if (canViewFullProfile && FollowStatusStore.getInstance(this.session).isFollowing(this.user) && AccessExperiments.audienceControlEnabled.getValue().booleanValue()) {
            if (this.user.isCloseFriend()) {
                items.add(this.baseFragment.getString(R.string.remove_from_close_friends));
            } else {
                items.add(this.baseFragment.getString(R.string.add_to_close_friends));
            }
        }



        user1 = this.user;
        resources = this.baseFragment.getResources();
        items.add(user1.isReelBlocked ? resources.getString(R.string.menu_label_reel_unblock_user) : resources.getString(R.string.menu_label_reel_block_user));


        items.add(this.baseFragment.getString(R.string.copy_profile_url));
        items.add(this.baseFragment.getString(R.string.direct_message_user));
        items.add(this.baseFragment.getString(R.string.direct_share_profile));
        // isFollowedBy is a Boolean, so null is treated like false and adds no entry.
        if (this.user.isFollowedBy != null && this.user.isFollowedBy) {
            items.add(this.baseFragment.getString(R.string.direct_accept_message));
        }

        if (ProfileHeaderAdapter.canViewFullProfile(this.profileInfo.userSession, this.profileInfo.user) && FollowStatusStore.getInstance(this.session).isFollowing(this.user)) {
            // The entry's label is the user's formatted name rather than a fixed string.
            items.add(UserNameFormatter.format(this.user, this.baseFragment.getResources()));
        }

        // The story-notification toggle needs the same view and follow checks, plus a story that
        // is not muted, a non-null isVerifiedBadge and the story-subscription experiment.
        if (ProfileHeaderAdapter.canViewFullProfile(this.profileInfo.userSession, this.profileInfo.user) && FollowStatusStore.getInstance(this.session).isFollowing(this.user)
                && !this.user.isMutedStory && this.user.isVerifiedBadge != null && AccessExperiments.storySubscriptionEnabled.getValue().booleanValue()) {
            User user2 = this.user;
            resources = this.baseFragment.getResources();
            items.add(user2.hasStoryNotificationsEnabled() ? resources.getString(R.string.menu_label_turn_off_story_notifications) : resources.getString(R.string.menu_label_turn_on_story_notifications));
        }

        return items.toArray(new CharSequence[items.size()]);
    }
}
