package com.bririnix.reels.viewer;

import android.view.View;

/**
 * The sticker button of a reel item: opens the viewer's overflow sheet, which lists the item's
 * stickers.
 */
final class ReelStickerClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;

    ReelStickerClickListener(ReelViewerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        callbacks.onShowOverflow();
    }
}
