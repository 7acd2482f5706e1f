package com.bririnix.explore.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * The views of a related business row of the location feed (see RelatedBusinessViews). The title
 * view is missing from some layouts and is then null.
 */
public final class RelatedBusinessHolder {
    public final TextView titleView;
    public final TextView usernameView;
    public final CircularImageView avatarView;
    public final TextView fullNameView;
    public final LinearLayout container;

    public RelatedBusinessHolder(TextView titleView, TextView usernameView, CircularImageView avatarView,
                                 TextView fullNameView, LinearLayout container) {
        this.titleView = titleView;
        this.usernameView = usernameView;
        this.avatarView = avatarView;
        this.fullNameView = fullNameView;
        this.container = container;
    }
}
