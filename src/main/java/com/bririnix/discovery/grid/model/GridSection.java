package com.bririnix.discovery.grid.model;

import com.bririnix.discovery.multimedia.model.MultiMediaItem;
import com.bririnix.discovery.tile.model.TileInfo;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a discovery grid: its cells in order and how they are placed. A 2x2 row spans two
 * rows of single cells; {@link #rowOffset(int)} and {@link #columnAt(int)} give where each cell
 * sits. The key, made of the layout and the cells' ids, names the row in the adapters' state.
 */
public class GridSection implements MultiMediaItem {
    public final GridSectionLayoutType layoutType;
    public final TileInfo tileInfo;
    public final String sectionId;
    /** The same key as {@link #sectionId}. */
    public final String sectionKey;
    private final List<GridItem> items = new ArrayList<>();

    public GridSection(GridSectionLayoutType layoutType, ListWindow<GridItem> window, TileInfo tileInfo) {
        this.layoutType = layoutType;
        this.tileInfo = tileInfo;
        StringBuilder key = new StringBuilder(layoutType.name());
        for (GridItem item : window) {
            this.items.add(item);
            key.append('_').append(item.getId());
        }
        this.sectionId = key.toString();
        this.sectionKey = this.sectionId;
    }

    public int size() {
        return this.items.size();
    }

    public GridItem itemAt(int index) {
        return this.items.get(index);
    }

    public int getItemCount() {
        return size();
    }

    public GridItem getItem(int index) {
        return itemAt(index);
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public GridItem getMedia(int index) {
        return itemAt(index);
    }

    /** The index of the 2x2 cell: 0 when it is on the left, 1 when on the right; -1 in a flat row. */
    private int twoByTwoIndex() {
        switch (this.layoutType) {
            case LEFT_ALIGNED_2X2:
                return 0;
            case RIGHT_ALIGNED_2x2:
                return 1;
            default:
                return -1;
        }
    }

    /** The 2x2 cell of a 2x2 row; null for a row of single cells. */
    public GridItem getTwoByTwoItem() {
        int index = twoByTwoIndex();
        return index < 0 || index >= size() ? null : itemAt(index);
    }

    /** The cell that stands for the row: its 2x2 cell, or the first cell of a flat row. */
    public GridItem getPrimaryItem() {
        GridItem twoByTwo = getTwoByTwoItem();
        if (twoByTwo != null) {
            return twoByTwo;
        }
        return size() == 0 ? null : itemAt(0);
    }

    /** The row, counted from this row's first, that the cell at the index starts on. */
    public int rowOffset(int index) {
        // In [2x2, A, B] and [A, 2x2, B] the last single cell B sits below the first.
        return twoByTwoIndex() >= 0 && index == 2 ? 1 : 0;
    }

    /** The grid column that the cell at the index starts in. */
    public int columnAt(int index) {
        switch (this.layoutType) {
            case LEFT_ALIGNED_2X2:
                // [2x2, A, B]: the 2x2 cell fills columns 0-1, A and B stack in column 2.
                return index == 0 ? 0 : 2;
            case RIGHT_ALIGNED_2x2:
                // [A, 2x2, B]: A and B stack in column 0, the 2x2 cell fills columns 1-2.
                return index == 1 ? 1 : 0;
            default:
                return index;
        }
    }
}
