/*
 * Keeps a carousel row's RecyclerView and its RecyclerPreloadController on the row view as a tag.
 * The controller is created lazily, so a recycled row reuses both without a new lookup or setup.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.prefetch.RecyclerPreloadController;

public final class CarouselViewTag {
    final RecyclerView recyclerView;
    RecyclerPreloadController reelsAdapter;

    public CarouselViewTag(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
