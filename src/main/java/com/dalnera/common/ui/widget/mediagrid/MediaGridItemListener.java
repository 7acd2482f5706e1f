package com.dalnera.common.ui.widget.mediagrid;

import com.dalnera.common.gallery.GalleryItem;

/**
 * Hears taps on the items of a media grid; a long press returns true when it was handled.
 */
public interface MediaGridItemListener {
    void onItemClick(GalleryItem item);

    boolean onItemLongClick(GalleryItem item);
}
