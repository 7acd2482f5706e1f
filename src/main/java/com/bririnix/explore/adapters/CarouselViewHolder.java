/*
 * Pairs a carousel slide view with the ChannelOverlayHolder stored in its tag and the
 * PageChangeListener that routes its taps.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.discovery.item.ui.ChannelOverlayHolder;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    public final ChannelOverlayHolder item;
    public final PageChangeListener listener;

    public CarouselViewHolder(View view, PageChangeListener listener) {
        super(view);
        this.item = (ChannelOverlayHolder) view.getTag();
        this.listener = listener;
    }
}
