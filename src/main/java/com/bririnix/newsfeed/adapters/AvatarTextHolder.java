/*
 * Holds the views of a row with a circular avatar beside a title.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class AvatarTextHolder {
    CircularImageView avatar;
    View root;
    TextView title;
}
