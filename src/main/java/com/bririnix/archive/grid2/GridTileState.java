/*
 * Captures what a tap on a media tile needs: GridRowBinder builds one per bound media tile and
 * stores it on the holder, and TileClickListener reads the fragment, item, ids and holder back
 * out.
 */
package com.bririnix.archive.grid2;

import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.grid.GridItemModel;

import java.util.List;

/**
 * Data bound to a media tile, used when the tile is tapped.
 */
public final class GridTileState {
    public final ArchiveGridFragment fragment;
    public final GridItemModel item;
    public final List<String> ids;

    public final MediaTileHolder holder;
    /**
     * Set from the row's startInfo count and the tile's position in its row.
     */
    final int columnCount;
    final int index;

    public GridTileState(ArchiveGridFragment fragment, GridItemModel item,
                         List<String> ids, MediaTileHolder holder, int columnCount, int index) {
        this.fragment = fragment;
        this.item = item;
        this.ids = ids;
        this.holder = holder;
        this.columnCount = columnCount;
        this.index = index;
    }
}
