package com.dalnera.creation.capture.picker;

import com.dalnera.common.gallery.GalleryItem;

/**
 * One row of the media picker: a section row (the drafts header or footer) or an item row.
 * kind is 1 for a section and 2 for an item (RowKindSwitch maps it to the view type).
 */
public final class Row {
    public static final int KIND_SECTION = 1;
    public static final int KIND_ITEM = 2;

    public final int kind;
    public final SectionState section;
    public final GalleryItem item;

    public Row(SectionState section) {
        this.kind = KIND_SECTION;
        this.section = section;
        this.item = null;
    }

    public Row(GalleryItem item) {
        this.kind = KIND_ITEM;
        this.section = null;
        this.item = item;
    }
}
