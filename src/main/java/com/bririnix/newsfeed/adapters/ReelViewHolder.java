/*
 * Plain holder of a reel row's views; its mutable fields are left for the code that inflates the
 * row to fill in.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class ReelViewHolder {
    View root;
    CircularImageView avatar;
    GradientSpinner ring;
    TextView username;
}
