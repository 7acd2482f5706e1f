package com.bririnix.archive.grid;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;

/**
 * One cell of the story archive grid: a story item of an archived reel (or a placeholder or an
 * empty cell), with the day it was posted, its index in the reel and its place in its day's group.
 */
public final class GridItemModel {
    public final GridCellType type;
    /** The reel the item belongs to; media and reel name the same reel. */
    public final Reel media;
    public final CachedReel reel;
    public final ReelItem item;
    /** The item's id (null for placeholders and spaces), as selections and positions know it. */
    public final String id;
    /** The item's index in its reel; 0 is the cell that shows the date. */
    public final int itemIndex;
    /** The cell's index in its day's group; 0 opens the group. */
    public final int groupIndex;
    /** When the item was posted, in seconds. */
    public final long timestamp;
    /** The month section the cell belongs to, or null. */
    public final String sectionKey;

    public GridItemModel(GridCellType type, CachedReel reel, ReelItem item, int itemIndex, int groupIndex, long timestamp, String sectionKey) {
        this.type = type;
        this.media = reel;
        this.reel = reel;
        this.item = item;
        this.id = item != null ? item.id : null;
        this.itemIndex = itemIndex;
        this.groupIndex = groupIndex;
        this.timestamp = timestamp;
        this.sectionKey = sectionKey;
    }
}
