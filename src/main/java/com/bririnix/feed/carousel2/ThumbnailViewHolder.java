package com.bririnix.feed.carousel2;

import android.support.v7.widget.RecyclerView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

/** Holds one thumbnail of the explore carousel strip. */
final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final IgImageButton imageButton;

    ThumbnailViewHolder(IgImageButton imageButton) {
        super(imageButton);
        this.imageButton = imageButton;
    }
}
