package com.dalnera.common.ui.widget.mediapicker;

import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.Medium;

import java.util.List;

/**
 * The media picker's items and selection: the gallery's media of one folder (id), the items
 * picked in pick order, and picking or dropping one.
 */
public interface MediaSelectionSource {
    void setMedia(List<Medium> media, String id);

    List<GalleryItem> getSelectedItems();

    void setItemSelected(GalleryItem item, boolean selected, boolean fromUser);
}
