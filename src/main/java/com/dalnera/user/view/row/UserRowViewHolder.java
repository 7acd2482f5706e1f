package com.dalnera.user.view.row;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.FollowButton;

/**
 * The views of a people row, kept in the row's tag by UserRowBinder.createView so that binding and
 * theming find them without a lookup: the row itself, its two lines of text, its divider, the
 * user's picture and follow button.
 */
public final class UserRowViewHolder {
    public View container;
    public TextView primaryText;
    public TextView secondaryText;
    public View divider;
    public CircularImageView avatar;
    public FollowButton followButton;
}
