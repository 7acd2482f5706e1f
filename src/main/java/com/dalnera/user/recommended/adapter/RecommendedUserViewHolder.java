/*
 * Caches the child views of one recommended-user row and serves as the ReelTarget for story
 * loading, with the avatar as the target view and the ring as the spinner. The adapter writes
 * reelId, reelState and reelCallback on each bind. The constructor builds a drag handler on the
 * avatar container whose listener receives this holder.
 */
package com.dalnera.user.recommended.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.ui.tray.ReelTarget;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

public final class RecommendedUserViewHolder implements ReelTarget {
    /**
     * This is null when the bound user has no reel to show; RecommendedUserAdapter.getView sets it
     * on each bind.
     */
    String reelId;
    /**
     * A pending reel load, which the adapter cancels and clears when the view is rebound.
     */
    public ReelAvatarBinder reelState;
    final LinearLayout row;
    final FrameLayout avatarContainer;
    public final GradientSpinner reelRing;
    public final CircularImageView avatar;
    final TextView username;
    final TextView fullName;
    final TextView socialContext;
    final FollowButton followButton;
    final ImageView hideIcon;
    final ImageView overflowMenu;
    final DragState touchHandler;
    RecommendedReelCallback reelCallback;

    public RecommendedUserViewHolder(View view) {
        // The passed view must be the row's LinearLayout root, since it is cast directly.
        this.row = (LinearLayout) view;
        this.avatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        this.reelRing = (GradientSpinner) view.findViewById(R.id.row_recommended_reel_ring);
        this.avatar = (CircularImageView) view.findViewById(R.id.row_recommended_user_imageview);
        this.username = (TextView) view.findViewById(R.id.row_recommended_user_username);
        this.fullName = (TextView) view.findViewById(R.id.row_recommended_user_fullname);
        this.socialContext = (TextView) view.findViewById(R.id.row_recommended_social_context);
        this.followButton = (FollowButton) view.findViewById(R.id.row_recommended_user_follow_button);
        this.hideIcon = (ImageView) view.findViewById(R.id.row_recommended_hide_icon_button);
        this.overflowMenu = (ImageView) view.findViewById(R.id.row_recommended_overflow_menu);
        // The username is drawn bold through the paint's fake-bold flag, not through its typeface.
        this.username.getPaint().setFakeBoldText(true);
        DragStateBuilder dragStateBuilder = new DragStateBuilder(this.avatarContainer);
        // The handler is built enabled, but the adapter attaches it to the container only for rows
        // that show a reel ring.
        dragStateBuilder.enabled = true;
        dragStateBuilder.listener = new RecommendedUserDragListener(this);
        this.touchHandler = dragStateBuilder.build();
    }

    @Override
    public final View getTarget() {
        return this.avatar;
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.reelRing;
    }
}
