/*
 * Holds the views of a suggestion row: an image, a title, a subtitle and the root.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class SuggestionRowHolder {
    IgImageView image;
    View root;
    TextView subtitle;
    TextView title;
}
