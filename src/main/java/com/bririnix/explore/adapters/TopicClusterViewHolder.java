/*
 * Holds a topic tile's image, context line and title, found once in onCreateViewHolder so binding
 * needs no view lookups.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class TopicClusterViewHolder extends RecyclerView.ViewHolder {
    public final TextView contextText;
    public final IgImageView image;
    public final TextView titleText;

    public TopicClusterViewHolder(View view, IgImageView image, TextView contextText, TextView titleText) {
        super(view);
        this.image = image;
        this.contextText = contextText;
        this.titleText = titleText;
    }
}
