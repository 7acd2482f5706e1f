/*
 * Plain holder for one feed row's views: a circular avatar, an image, the root view and a title.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class AvatarRowHolder {
    CircularImageView avatar;
    IgImageView image;
    View root;
    TextView title;
}
