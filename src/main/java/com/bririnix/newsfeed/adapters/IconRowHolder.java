/*
 * Holds one feed row's views: a plain icon, an image, the root view and a title.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class IconRowHolder {
    ImageView icon;
    IgImageView image;
    View root;
    TextView title;
}
