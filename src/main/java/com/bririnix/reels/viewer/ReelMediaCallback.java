/*
 * Listens for the image load of one bound item and, once it loads, tells the callbacks which
 * holder, reel and item finished loading.
 */
package com.bririnix.reels.viewer;

import android.graphics.Bitmap;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

public final class ReelMediaCallback implements ImageLoadListener {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelViewModel reel;
    final ReelItemViewHolder viewHolder;

    public ReelMediaCallback(ReelViewerCallbacks reelViewerCallbacks, ReelItemViewHolder reelItemViewHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.callbacks = reelViewerCallbacks;
        this.viewHolder = reelItemViewHolder;
        this.reel = reelViewModel;
        this.item = reelItem;
    }

    @Override // com.dalnera.common.ui.widget.imageview.ImageLoadListener
    public final void onLoadFailed() {
    }

    @Override // com.dalnera.common.ui.widget.imageview.ImageLoadListener
    public final void onLoaded(Bitmap bitmap) {
        // The bitmap is not passed on. reel and item are the ones captured at construction, so a
        // holder that was rebound since then still reports the earlier pair.
        this.callbacks.onImageLoaded(this.viewHolder, this.reel, this.item);
    }
}
