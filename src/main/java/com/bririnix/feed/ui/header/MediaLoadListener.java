package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.BitmapCallback;

/**
 * Hears a media row's image load: it marks the load finished on the view state (-1) and hands the
 * bitmap (null when it failed), item, state and holder to the binder's media listener.
 */
final class MediaLoadListener implements BitmapCallback {
    final MediaGroupViewBinder binder;
    final FeedItemViewState state;
    final FeedItem item;
    final CaptionTextLayout holder;

    MediaLoadListener(MediaGroupViewBinder binder, FeedItemViewState state, FeedItem item, CaptionTextLayout holder) {
        this.binder = binder;
        this.state = state;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.state.loadIndex = -1;
        this.binder.mediaBinder.onImageLoaded(bitmap, this.item, this.state, this.holder);
    }
}
