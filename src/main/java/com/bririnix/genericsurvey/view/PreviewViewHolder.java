/*
 * Keeps the views of one reel preview card, looked up once by PreviewViews.createHolder, so bind
 * can fill them directly.
 */
package com.bririnix.genericsurvey.view;

import android.view.View;
import android.widget.TextView;

import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class PreviewViewHolder {
    View root;
    public IgProgressImageView image;
    public CircularImageView avatar;
    TextView username;
    TextView subtitle;
}
