package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;
import com.dalnera.user.follow.FollowButton;

/**
 * Holds a follow row's views and exposes its avatar and stacked avatar through AvatarViews.
 */
public final class FollowRowHolder implements AvatarViews {
    CircularImageView avatar;
    /**
     * Both follow buttons are LazyViews, so the buttons are reached through the wrapper rather
     * than held directly.
     */
    LazyView<FollowButton> followButton;
    View root;
    GradientSpinner ring;
    LazyView<FollowButton> secondaryFollowButton;
    StackedAvatarView stackedAvatar;
    TextView subtitle;
    TextView title;

    @Override
    public final CircularImageView getAvatarView() {
        return this.avatar;
    }

    @Override
    public final StackedAvatarView getStackedAvatarView() {
        return this.stackedAvatar;
    }
}
