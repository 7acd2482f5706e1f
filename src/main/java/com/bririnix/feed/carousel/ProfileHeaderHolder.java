package com.bririnix.feed.carousel;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * The views of a feed header row with the owner's picture, name and meta label.
 */
public final class ProfileHeaderHolder {
    public final View root;
    public final CircularImageView avatarView;
    public final TextView nameView;
    public final TextView metaLabelView;

    public ProfileHeaderHolder(View root, CircularImageView avatarView, TextView nameView, TextView metaLabelView) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.metaLabelView = metaLabelView;
    }
}
