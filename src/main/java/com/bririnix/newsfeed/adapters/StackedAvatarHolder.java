package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

/**
 * Holds a row's views: a ring, a single avatar, a stacked avatar, an image and a title. It
 * implements AvatarViews, so code such as FeedItemBinder.bindAvatars can reach both avatar views
 * through the two getters.
 */
public final class StackedAvatarHolder implements AvatarViews {
    CircularImageView avatar;
    IgImageView image;
    View root;
    GradientSpinner ring;
    StackedAvatarView stackedAvatar;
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
