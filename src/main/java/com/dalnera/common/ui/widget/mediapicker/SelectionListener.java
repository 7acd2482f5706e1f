package com.dalnera.common.ui.widget.mediapicker;

import com.dalnera.common.gallery.GalleryItem;

/**
 * Hears the media picker's selection change: an item picked (fromUser when a tap picked it) or
 * dropped.
 */
public interface SelectionListener {
    void onItemSelected(GalleryItem item, boolean fromUser);

    void onItemDeselected(GalleryItem item);
}
