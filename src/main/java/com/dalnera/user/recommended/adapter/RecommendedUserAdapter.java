/*
 * Binds one recommended user per row: avatar with an optional story ring, username with verified
 * badge, full name, social context, follow button and a hide control. Each bind reports an
 * impression to RecommendedUserLogger. It also wires click, follow and hide listeners that carry
 * the user and its position, which arrives as the extra object. A ViewpointAction given to the
 * constructor is attached to each item in buildViewTypes. Views are inflated once and keep a
 * RecommendedUserViewHolder as their tag.
 */
package com.dalnera.user.recommended.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.adapter.section.AdapterItem;
import com.dalnera.common.viewpoint.core.Binding;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.model.RecommendationItem;
import com.dalnera.user.recommended.RecommendedUser;

public final class RecommendedUserAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;
    private final RecommendedUserLogger logger;
    private final boolean enableProfileClick;
    private final boolean showSocialContext;
    private final boolean showDismissButton;
    /**
     * When this is null, no viewpoint binding is built for items.
     */
    private ViewpointAction prefetchListener;

    public RecommendedUserAdapter(Context context, UserSession userSession, RecommendedUserLogger recommendedUserLogger, boolean enableProfileClick, boolean showSocialContext, boolean showDismissButton) {
        // The shorter constructor passes null for the listener, so every item gets Binding.EMPTY.
        this(context, userSession, recommendedUserLogger, enableProfileClick, showSocialContext, showDismissButton, null);
    }

    public RecommendedUserAdapter(Context context, UserSession userSession, RecommendedUserLogger recommendedUserLogger, boolean enableProfileClick, boolean showSocialContext, boolean showDismissButton, ViewpointAction listener) {
        this.context = context;
        this.userSession = userSession;
        this.logger = recommendedUserLogger;
        this.enableProfileClick = enableProfileClick;
        this.showSocialContext = showSocialContext;
        this.showDismissButton = showDismissButton;
        this.prefetchListener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        Binding listItemSpec;
        // The item must be a RecommendedUser and the extra an Integer position; any other type
        // throws ClassCastException.
        RecommendationItem recommendationItem = (RecommendedUser) item;
        Integer position = (Integer) extra;
        AdapterItem viewHolder = adapterPosition.addViewType(0);
        if (prefetchListener != null) {
            BindingBuilder builder = Binding.builder(recommendationItem, position);
            // The binding is keyed by the user's id, so two rows for the same id share a key.
            builder.key = recommendationItem.getId();
            listItemSpec = builder.addAction(prefetchListener).build();
        } else {
            listItemSpec = Binding.EMPTY;
        }
        viewHolder.spec = listItemSpec;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            // The row layout's root must be a LinearLayout, because the holder casts the view to
            // one.
            view = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.row_recommended_user, null);
            view.setTag(new RecommendedUserViewHolder(view));
            view.setId(R.id.recommended_user_row_content_identifier);
        }
        Context context = this.context;
        UserSession userSession = this.userSession;
        RecommendedUserViewHolder recommendedUserViewHolder = (RecommendedUserViewHolder) view.getTag();
        int intValue = ((Integer) extra).intValue();
        RecommendedUser recommendedUser = (RecommendedUser) item;
        boolean profileClickEnabled = this.enableProfileClick;
        boolean socialContextShown = this.showSocialContext;
        boolean dismissButtonShown = this.showDismissButton;
        RecommendedUserLogger recommendedUserLogger = this.logger;
        int paddingRes;
        // Position 0 gets the larger vertical padding and every other row gets the normal padding.
        if (intValue == 0) {
            paddingRes = R.dimen.row_discover_people_vertical_padding_large;
        } else {
            paddingRes = R.dimen.row_discover_people_vertical_padding;
        }
        DisplayUtil.setVerticalPadding(recommendedUserViewHolder.row, context.getResources().getDimensionPixelSize(paddingRes));
        // An impression is reported on every bind; RecommendedUserLogger drops repeats of the same
        // user id.
        recommendedUserLogger.onUserImpression(recommendedUser, intValue);
        RecommendedUserClickListener clickListener = new RecommendedUserClickListener(recommendedUserLogger, recommendedUser, intValue);
        // i is reused as a flag: 1 means no reel ring and 0 means show the ring.
        i = 1;
        Reel reel = recommendedUser.getReel(userSession);
        // The ring shows when a reel exists and either has items or is not fully loaded. For
        // example, a reel with 0 items and isFullyLoaded true leaves i at 1, so the row shows no
        // ring.
        if (reel != null && (!reel.getItems().isEmpty() || !reel.isFullyLoaded())) {
            i = 0;
        }
        if (i == 0) {
            recommendedUserViewHolder.reelId = reel.id;
            if (reel.isSeen()) {
                // State 1 marks a seen reel and state 0 an unseen one.
                recommendedUserViewHolder.reelRing.setState(1);
            } else {
                recommendedUserViewHolder.reelRing.setState(0);
            }
            recommendedUserViewHolder.reelRing.setVisibility(View.VISIBLE);
            // With a ring, the avatar itself takes no clicks, and touches on its container go to
            // the drag handler instead.
            recommendedUserViewHolder.avatar.setClickable(false);
            recommendedUserViewHolder.avatarContainer.setOnTouchListener(recommendedUserViewHolder.touchHandler);
        } else {
            recommendedUserViewHolder.reelId = null;
            recommendedUserViewHolder.reelRing.setVisibility(View.INVISIBLE);
            if (profileClickEnabled) {
                // Without a ring, the avatar opens the profile only when profile clicks are
                // enabled; when they are off, no listener is set here.
                recommendedUserViewHolder.avatar.setOnClickListener(clickListener);
            }
            recommendedUserViewHolder.avatarContainer.setOnTouchListener(null);
        }
        // The drag handler and any pending reel load from an earlier bind are cleared, because the
        // holder may be recycled for another user.
        recommendedUserViewHolder.touchHandler.reset();
        if (recommendedUserViewHolder.reelState != null) {
            recommendedUserViewHolder.reelState.cancel(ReelLoadSource.LOAD_OTHER_REEL);
            recommendedUserViewHolder.reelState = null;
        }
        // A new callback is made on every bind so that it carries the current position and holder.
        recommendedUserViewHolder.reelCallback = new RecommendedReelCallback(recommendedUserLogger, intValue, recommendedUserViewHolder);
        recommendedUserViewHolder.avatar.setUrl(recommendedUser.user.profilePicUrl);
        recommendedUserViewHolder.username.setText(recommendedUser.user.username);
        TextSpanUtil.setVerifiedBadge(recommendedUserViewHolder.username, recommendedUser.user.isVerified());

        // The full-name line shows only when the display name differs from the username, so the
        // same text is not printed twice.
        if (!recommendedUser.user.getDisplayName().equals(recommendedUser.user.username)) {
            recommendedUserViewHolder.fullName.setText(recommendedUser.user.getDisplayName());
            recommendedUserViewHolder.fullName.setVisibility(View.VISIBLE);
        } else {
            recommendedUserViewHolder.fullName.setVisibility(View.GONE);
        }
        // Social context is hidden when it is null or empty, or when the adapter was built without
        // it.
        if (TextUtils.isEmpty(recommendedUser.socialContext) || !socialContextShown) {
            recommendedUserViewHolder.socialContext.setVisibility(View.GONE);
        } else {
            recommendedUserViewHolder.socialContext.setText(recommendedUser.socialContext);
            recommendedUserViewHolder.socialContext.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recommendedUserViewHolder.socialContext.getLayoutParams();
            // The top margin depends on whether the full-name line above is visible, so the full
            // name must be bound before this point.
            if (recommendedUserViewHolder.fullName.getVisibility() != View.VISIBLE) {
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.row_discover_people_social_context_without_fullname_margin_top);
            } else {
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.row_discover_people_social_context_with_fullname_margin_top);
            }
            recommendedUserViewHolder.socialContext.setLayoutParams(layoutParams);
        }
        FollowButton followButton = recommendedUserViewHolder.followButton;
        followButton.setVisibility(View.VISIBLE);
        recommendedUserViewHolder.followButton.bind(userSession, recommendedUser.user, new RecommendedUserFollowListener(recommendedUserLogger, recommendedUser, intValue), null, null);
        // narrow screens get an overflow menu instead of the hide icon
        i = context.getResources().getDisplayMetrics().widthPixels <= 1000 ? 1 : 0;
        FollowStatus followStatus = FollowStatusStore.getInstance(userSession).getFollowStatus(recommendedUser.user);
        // The hide control is dropped when dismissing is off or when the user is already followed
        // or requested. Otherwise i picks between the two controls: a 720 px wide screen gives i =
        // 1 and the overflow menu, while a 1080 px screen gives 0 and the hide icon.
        if (!dismissButtonShown || followStatus == FollowStatus.FollowStatusFollowing || followStatus == FollowStatus.FollowStatusRequested) {
            recommendedUserViewHolder.hideIcon.setVisibility(View.GONE);
            recommendedUserViewHolder.overflowMenu.setVisibility(View.GONE);
        } else if (i != 0) {
            recommendedUserViewHolder.overflowMenu.setVisibility(View.VISIBLE);
            // The overflow list holds only the dismiss option, whose text
            // DismissDialogClickListener matches.
            CharSequence[] options = new CharSequence[]{context.getString(R.string.dismiss_user)};
            recommendedUserViewHolder.overflowMenu.setOnClickListener(new OverflowMenuClickListener(context, options, recommendedUserLogger, recommendedUser, intValue));
        } else {
            recommendedUserViewHolder.hideIcon.setVisibility(View.VISIBLE);
            recommendedUserViewHolder.hideIcon.setOnClickListener(new HideUserClickListener(recommendedUserLogger, recommendedUser, intValue));
        }
        if (profileClickEnabled) {
            // The same listener instance serves both the avatar and the whole row.
            recommendedUserViewHolder.row.setOnClickListener(clickListener);
        }
        return view;
    }
}
