package com.bririnix.profile.header;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.profile.detail.EditableProfileHeader;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.config.Experiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.tooltippopup.TooltipType;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.ChainingButton;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.follow.FollowButtonSizes;
import com.dalnera.user.follow.FollowButtonState;
import com.dalnera.user.recommended.ui.RecommendedSource;
import com.dalnera.user.recommended.ui.RecommendedUserViewHolder;
import com.dalnera.user.recommended.ui.RecommendedUsersHelper;
import com.dalnera.user.recommended.ui.RecommendedUsersLogger;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.format.CompactNumberFormatter;

import java.util.List;

/**
 * Binds the profile header's counts, action buttons, chaining controls and similar-accounts row
 * for one user. With a user, it fills the three counts and then takes one of two paths. When the
 * follow-button experiment is on and the user is not the session's own, it shows the follow
 * button, the message button and the chaining controls. On the session's own profile it shows the
 * edit button instead. With no user, the counts show "-" and an optional no-user view appears.
 * Follow state is read from FollowStatusStore, and a ProfileFragment that implements
 * EditableProfileHeader also gets its profile-tagging tooltip.
 */
public final class ProfileHeaderBinder {
    public static void bindProfileHeader(ProfileHeaderViewHolder viewHolder, UserSession userSession, User user, boolean countsClickable, int chainingState, List list, android.support.v7.widget.RecyclerView.LayoutManager viewPool, Context context, AnalyticsSession analyticsSession, ProfilePresenter profilePresenter, boolean showNoUserView, boolean chainingEnabled, String followSource) {
        String clickSource = "profile_header_button";
        // noUserText may be absent on this holder, so it is hidden only when present.
        if (viewHolder.noUserText != null) {
            viewHolder.noUserText.setVisibility(View.GONE);
        }
        if (user != null) {
            viewHolder.photosCountView.setText(CompactNumberFormatter.formatCompactCount(user.mutualCount));
            viewHolder.followersCountView.setText(CompactNumberFormatter.formatShortCount(user.followingPending));
            viewHolder.followingCountView.setText(CompactNumberFormatter.formatCompactCount(user.unseenStoryCount));
            // When counts are not clickable, the listeners are set to null so that none from an
            // earlier bind of the same holder stays active.
            if (countsClickable) {
                viewHolder.photosContainer.setOnClickListener(new ScrollToFirstItemClickListener(profilePresenter));
                viewHolder.followersContainer.setOnClickListener(new FollowersClickListener(profilePresenter));
                viewHolder.followingContainer.setOnClickListener(new FollowingClickListener(profilePresenter));
            } else {
                viewHolder.photosContainer.setOnClickListener(null);
                viewHolder.followersContainer.setOnClickListener(null);
                viewHolder.followingContainer.setOnClickListener(null);
            }
            // Both buttons start hidden with no listener, and only the branch chosen below turns
            // one back on. On another user's profile with the experiment off, both stay hidden.
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.followButton.setOnClickListener(null);
            viewHolder.chainingButton.setVisibility(View.GONE);
            viewHolder.chainingButton.setOnClickListener(null);
            boolean showFollowButton = Experiments.followButtonExperiment.isEnabled() && !ActiveUserCheck.isActiveUser(userSession, user);
            if (showFollowButton) {
                viewHolder.editProfileButton.setVisibility(View.GONE);
                FollowButton followButton = viewHolder.followButton;
                followButton.shouldPersistState = true;
                followButton.setVisibility(View.VISIBLE);
                // Each isFollowing call asks the store again; here it picks the button size, and
                // below it picks the width and the message button.
                followButton.setFollowButtonSize(isFollowing(userSession, user) ? FollowButtonSizes.CONDENSED : FollowButtonSizes.FULL);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followButton.getLayoutParams();
                // In a LinearLayout, width 0 with weight 1 lets the button fill the row space left
                // over, while weight 0 keeps the fixed condensed width. So a followed user gets
                // the narrow button and anyone else the stretched one.
                if (isFollowing(userSession, user)) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.follow_button_condensed_width);
                    layoutParams.weight = 0.0f;
                } else {
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0f;
                }
                followButton.setLayoutParams(layoutParams);
                followButton.bind(userSession, user, profilePresenter, followSource, null);
                if (isFollowing(userSession, user)) {
                    viewHolder.getDirectMessageButton().setVisibility(View.VISIBLE);
                    viewHolder.getDirectMessageButton().setOnClickListener(new MessageClickListener(profilePresenter));
                } else {
                    DisplayUtil.hide(viewHolder.directMessageButton);
                }
                // The chaining button appears only when chaining is enabled and there is something
                // to show: either the user has chaining or the recommendation list is non-null and
                // non-empty.
                if (chainingEnabled && (user.hasChaining() || hasRecommendations(list))) {
                    viewHolder.chainingButton.setVisibility(View.VISIBLE);
                    ChainingButton chainingButton = viewHolder.chainingButton;
                    FollowStatus followStatus = FollowStatusStore.getInstance(userSession).getFollowStatus(user);
                    // The defaults are a white icon on blue_4 with the primary selector. Following
                    // or Requested switches to the secondary selector with a grey_9 icon on
                    // grey_2.
                    int iconColor = R.color.white;
                    int backgroundColor = com.gb.atnfas.R.color.blue_4;
                    int backgroundRes = R.drawable.primary_button_selector;
                    if (followStatus == FollowStatus.FollowStatusFollowing
                            || followStatus == FollowStatus.FollowStatusRequested) {
                        backgroundRes = R.drawable.secondary_button_selector;
                        iconColor = R.color.grey_9;
                        backgroundColor = R.color.grey_2;
                    }
                    ImageView iconView = chainingButton.iconView;
                    iconView.setBackgroundResource(backgroundRes);
                    GB.tintBackground(iconView);
                    // EXPANDED shows the triangle, hides progress and swaps the background for the
                    // rounded border fill, which is then tinted. LOADING clears the icon and shows
                    // progress. COLLAPSED shows the triangle without progress. Any other state
                    // keeps the icon from an earlier bind.
                    if (chainingState == FollowButtonState.EXPANDED) {
                        chainingButton.iconView.setImageDrawable(chainingButton.getResources().getDrawable(R.drawable.downward_triangle_white));
                        chainingButton.progressBar.setVisibility(View.INVISIBLE);
                        ImageView expandedIconView = chainingButton.iconView;
                        expandedIconView.setBackgroundResource(R.drawable.rounded_layout_border_fill);
                        GB.tintBackground(expandedIconView);
                        ColorFilter backgroundFilter = ColorFilters.create(GB.resolveBackgroundColor(chainingButton,
                                chainingButton.getResources().getColor(backgroundColor)));
                        // mutate() gives this view its own drawable state, so the filter does not
                        // spread to other views that share the same drawable resource.
                        chainingButton.iconView.getBackground().mutate().setColorFilter(backgroundFilter);
                    } else if (chainingState == FollowButtonState.LOADING) {
                        chainingButton.iconView.setImageDrawable(null);
                        chainingButton.progressBar.setVisibility(View.VISIBLE);
                    } else if (chainingState == FollowButtonState.COLLAPSED) {
                        chainingButton.iconView.setImageDrawable(chainingButton.getResources().getDrawable(R.drawable.downward_triangle_white));
                        chainingButton.progressBar.setVisibility(View.INVISIBLE);
                    }
                    ColorFilter iconFilter = ColorFilters.create(GB.resolveIconColor(chainingButton,
                            chainingButton.getResources().getColor(iconColor)));
                    // LOADING cleared the icon above, so the filter is applied only when a
                    // drawable is present.
                    if (chainingButton.iconView.getDrawable() != null) {
                        chainingButton.iconView.getDrawable().mutate().setColorFilter(iconFilter);
                    }
                    chainingButton.progressBar.getIndeterminateDrawable().setColorFilter(iconFilter);
                    // While loading, the click listener is removed so taps are ignored until the
                    // state changes.
                    viewHolder.chainingButton.setOnClickListener(chainingState == FollowButtonState.LOADING ? null : new FollowToggleClickListener(profilePresenter));
                } else {
                    viewHolder.chainingButton.setVisibility(View.GONE);
                    viewHolder.chainingButton.setOnClickListener(null);
                }
                // The row needs all three conditions: chaining enabled, the EXPANDED state and a
                // non-empty list. The triangle alone is not enough.
                if (chainingEnabled && chainingState == FollowButtonState.EXPANDED && hasRecommendations(list)) {
                    // The row view is created only for an empty container and then reused on later
                    // binds. The bind reads child 0's tag as a RecommendedUserViewHolder, so the
                    // created view must carry that tag.
                    if (viewHolder.similarAccountsContainer.getChildCount() == 0) {
                        View view = RecommendedUsersHelper.createView(context, viewHolder.similarAccountsContainer, viewHolder.chainingButton, viewPool);
                        viewHolder.similarAccountsContainer.addView(view);
                    }
                    RecommendedUsersHelper.bind(context, userSession, (RecommendedUserViewHolder) viewHolder.similarAccountsContainer.getChildAt(0).getTag(), new RecommendedUsersLogger(userSession, analyticsSession, profilePresenter, user.pk, RecommendedSource.PROFILE), list);
                    viewHolder.similarAccountsContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.similarAccountsContainer.setVisibility(View.GONE);
                }
            } else if (ActiveUserCheck.isActiveUser(userSession, user)) {
                // This branch covers the session's own profile alone; another user's profile with
                // the experiment off shows neither button. A business profile's promote title is
                // inflated from its stub only once, and the reference is kept on the holder.
                if (user.isBusiness()) {
                    if (viewHolder.titleView == null) {
                        viewHolder.titleView = (TitleTextView) viewHolder.promoteStub.inflate();
                        GB.styleTitle(viewHolder.titleView);
                    }
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setOnClickListener(new PromoteClickListener(profilePresenter));
                }
                TextView editProfileButton = viewHolder.editProfileButton;
                editProfileButton.setVisibility(View.VISIBLE);
                // A muted value puts an orange exclamation icon at the end of the edit button.
                // Otherwise the resource ids of 0 clear any icon left from an earlier bind.
                if (user.isMutedValue()) {
                    int color = context.getResources().getColor(R.color.orange_5);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.exclamation_tintable);
                    drawable.setColorFilter(ColorFilters.create(color));
                    editProfileButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    editProfileButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // The click source is kept only for business profiles, and is null otherwise.
                if (!user.isBusiness()) {
                    clickSource = null;
                }
                editProfileButton.setOnClickListener(new EditProfileClickListener(profilePresenter, clickSource));
            }
        } else {
            // With no user, each count shows "-" instead of a number, and the follow and edit
            // buttons are not touched.
            viewHolder.photosCountView.setText("-");
            viewHolder.followersCountView.setText("-");
            viewHolder.followingCountView.setText("-");
            if (showNoUserView) {
                viewHolder.getNoUserView().setVisibility(View.VISIBLE);
                // The no-user view's background is tinted grey_5, and only when showNoUserView
                // asks for that view.
                viewHolder.getNoUserView().getBackground().setColorFilter(ColorFilters.create(context.getResources().getColor(R.color.grey_5)));
            }
        }
        // This part runs for every bind, with or without a user.
        View view = viewHolder.root;
        if (profilePresenter.fragment instanceof EditableProfileHeader) {
            ProfileFragment profileFragment = profilePresenter.fragment;
            // The edit-profile view is stored on the fragment; the tooltip is shown only when the
            // layout has that view.
            profileFragment.editProfileView = view.findViewById(R.id.row_profile_header_edit_profile);
            if (profileFragment.editProfileView != null) {
                profileFragment.tooltipManager.show(TooltipType.PROFILE_TAGGING, profileFragment.getView(), profileFragment.editProfileView, true, profileFragment.userSession.currentUser);
            }
        }
    }

    /**
     * Only FollowStatusFollowing counts as following, so a pending request gives false here.
     */
    private static boolean isFollowing(UserSession userSession, User user) {
        return FollowStatusStore.getInstance(userSession).getFollowStatus(user).equals(FollowStatus.FollowStatusFollowing);
    }

    /**
     * A null list counts as having no recommendations.
     */
    private static boolean hasRecommendations(List<User> list) {
        return list != null && !list.isEmpty();
    }
}
