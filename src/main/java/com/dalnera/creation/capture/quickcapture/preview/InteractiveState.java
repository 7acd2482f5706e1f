/*
 * Holds the sticker items and a copy of the sticker reader values, taken from the editor when
 * leaving a media item and put back by showPreview.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.ui.widget.interactive.DrawableItem;

import java.util.List;

public final class InteractiveState {
    public final List<DrawableItem> items;
    public final SparseArrayCopy stickerSnapshot;

    public InteractiveState(List<DrawableItem> items, SparseArrayCopy stickerSnapshot) {
        this.items = items;
        this.stickerSnapshot = stickerSnapshot;
    }
}
