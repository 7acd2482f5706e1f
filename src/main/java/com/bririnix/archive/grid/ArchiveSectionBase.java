/*
 * Base collection for archive grid sections whose row count is items divided by three, rounded up:
 * 7 items give 3 rows, none give 0.
 */
package com.bririnix.archive.grid;

import com.bririnix.feed.collection.MediaCollection;

public abstract class ArchiveSectionBase<ItemType> extends MediaCollection<ItemType> {
    // Three items per grid row.
    @Override
    public final int getRowCount() {
        return (int) Math.ceil(((double) this.items.size()) / 3.0d);
    }
}
