/*
 * Bitmap callback for a reel item's image: it records on the shared ReelViewState whether a bitmap
 * arrived, then tells the listener with the same result, the item and that state.
 */
package com.bririnix.reels.viewer;

import android.graphics.Bitmap;

import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.reels.model.ReelItem;

final class ProfileImageLoadListener implements BitmapCallback {
    final ReelActionListener listener;
    final ReelViewState state;
    final ReelItem reel;

    ProfileImageLoadListener(ReelViewState reelViewState, ReelActionListener reelActionListener, ReelItem reelItem) {
        this.state = reelViewState;
        this.listener = reelActionListener;
        this.reel = reelItem;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        boolean loaded;
        ReelViewState reelViewState = this.state;
        if (bitmap != null) {
            loaded = true;
        } else {
            loaded = false;
        }
        // Written before onItemLoaded, so the listener can read imageLoaded from the state it is
        // handed; a null bitmap gives false in both places.
        reelViewState.imageLoaded = loaded;
        this.listener.onItemLoaded(bitmap != null, this.reel, this.state);
    }
}
