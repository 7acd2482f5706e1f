/*
 * Recycler view holder for one related-media cell, keeping its root view and the image button
 * found inside it.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final IgImageButton mediaView;

    public MediaItemViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // Looked up once here so binding does not search the view tree again.
        this.mediaView = (IgImageButton) rootView.findViewById(R.id.media_view);
    }
}
