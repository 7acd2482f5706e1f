package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * The views of a small media row (layout row_small_media), kept on the row's tag.
 */
public class ShowMoreEvent {
    public View row;
    public IgImageButton media;
    public TextView caption;
    public TextView timeAgo;
    public TextView likeOrViewCount;
}
