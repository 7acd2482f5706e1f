/*
 * Holds a row's views in public fields: an avatar inside a story ring, a title, and a
 * HorizontalFlowLayout for tags, plus the root view.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.flowlayout.HorizontalFlowLayout;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class TagRowHolder {
    public CircularImageView avatar;
    public GradientSpinner ring;
    public View root;
    public TextView title;
    public HorizontalFlowLayout tagLayout;
}
