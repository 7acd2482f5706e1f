/*
 * Keeps a grid row's view and its per-column tile holders, created empty for the caller to fill,
 * and exposes each tile's frame by position through ViewProvider.
 */
package com.bririnix.archive.grid2;

import android.view.View;

import com.bririnix.reels.model.ViewProvider;

public final class MediaRowHolder implements ViewProvider {

    public final View rowView;

    public final MediaTileHolder[] tiles;

    public MediaRowHolder(View rowView, int columns) {
        this.rowView = rowView;
        tiles = new MediaTileHolder[columns];
    }

    @Override
    public View getView(int position) {
        return tiles[position].frame;
    }
}
