/*
 * Holds the views of a feed row with an image and a title.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class ImageRowHolder {
    IgImageView image;
    View root;
    TextView title;
}
