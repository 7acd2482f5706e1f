/*
 * Wraps one grid row window and derives the distinct reels behind its cells, in order of first
 * appearance, as mediaRange. indexOf reports the column of a reel item among the row's media
 * cells.
 */
package com.bririnix.archive.grid;

import com.bririnix.reels.model.ItemLocator;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveMediaRow implements ItemLocator {
    public final ListWindow<GridItemModel> items;
    public final ListWindow<Reel> mediaRange;
    public final List<String> sectionKeys;

    public ArchiveMediaRow(List<String> list, ListWindow<GridItemModel> listWindow) {
        this.sectionKeys = list;
        this.items = listWindow;
        List arrayList = new ArrayList();
        // Walks the cells from start to end inclusive; contains uses equals, so a reel with
        // several cells in the row is listed once.
        for (int i = 0; i < (listWindow.end - listWindow.start) + 1; i++) {
            Reel reel = listWindow.items.get(listWindow.start + i).media;
            if (!arrayList.contains(reel)) {
                arrayList.add(reel);
            }
        }
        // The derived window starts at 0 over a new list whose length equals its size.
        this.mediaRange = new ListWindow(arrayList, 0, arrayList.size());
    }

    @Override
    public final int indexOf(ReelItem reelItem) {
        String itemId = reelItem.id;
        // Returns the offset within the row, not the index in the backing list: a window starting
        // at 6 with a match at index 7 gives 1.
        for (int i = 0; i < (this.items.end - this.items.start) + 1; i++) {
            GridItemModel gridItemModel = this.items.items.get(this.items.start + i);
            // Only MEDIA cells are compared; -1 means the item is not in this row.
            if (gridItemModel.type == GridCellType.MEDIA && gridItemModel.item.id.equals(itemId)) {
                return i;
            }
        }
        return -1;
    }
}
