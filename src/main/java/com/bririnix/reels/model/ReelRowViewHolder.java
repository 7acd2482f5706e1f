package com.bririnix.reels.model;

import android.view.View;

/**
 * The tag of a list row that shows several reel items side by side (a grid row of the archive):
 * the item views in row order, so that the viewer can open from, and close back to, an item's
 * view (ItemLocator gives the item's index in the row).
 */
public final class ReelRowViewHolder {
    public final View[] itemViews;

    public ReelRowViewHolder(View... itemViews) {
        this.itemViews = itemViews;
    }

    public View getItemView(int index) {
        return itemViews[index];
    }
}
