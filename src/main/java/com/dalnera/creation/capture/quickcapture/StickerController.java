package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.model.sticker.Sticker;

/**
 * The stickers of the post-capture editor: the one placed last (shared with the story) and the one
 * selected for editing, with the view that shows it.
 */
public class StickerController {
    public Sticker activeSticker;
    public Sticker selectedSticker;
    public View selectedView;

    /** Selects a placed sticker (null, null clears the selection). */
    public final void select(Sticker sticker, View view) {
        if (this.selectedView != null && this.selectedView != view) {
            this.selectedView.setSelected(false);
        }
        this.selectedSticker = sticker;
        this.selectedView = view;
        if (sticker != null) {
            this.activeSticker = sticker;
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    /** Closes the sticker editing: nothing stays selected. */
    public final void dismiss() {
        select(null, null);
    }
}
