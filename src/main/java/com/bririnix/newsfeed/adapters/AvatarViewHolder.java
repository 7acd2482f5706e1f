/*
 * Plain holder of one avatar row's views: an image, a container and two text views.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class AvatarViewHolder
{

    public AvatarViewHolder()
    {
    }

    IgImageView avatar;
    View container;
    TextView subtitleView;
    TextView usernameView;
}
