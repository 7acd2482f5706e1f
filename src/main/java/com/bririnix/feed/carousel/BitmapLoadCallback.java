/*
 * Receives the decoded bitmap for one carousel child bound by CarouselMediaBinder. It logs the
 * bitmap's size, marks the load finished on the shared view state and passes everything on to the
 * binder's CarouselImageCallback.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.BitmapCallback;
import com.dalnera.analytics.imagesize.BitmapSizeLogger;

final class BitmapLoadCallback implements BitmapCallback {
    final CarouselMediaBinder binder;
    final BitmapSizeLogger analyticsLogger;
    final CarouselItemHolder holder;
    final FeedItem media;
    final FeedItemViewState item;

    BitmapLoadCallback(CarouselMediaBinder carouselMediaBinder, BitmapSizeLogger bitmapSizeLogger, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselItemHolder carouselItemHolder) {
        this.binder = carouselMediaBinder;
        this.analyticsLogger = bitmapSizeLogger;
        this.media = feedItem;
        this.item = feedItemViewState;
        this.holder = carouselItemHolder;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        BitmapSizeLogger bitmapSizeLogger = this.analyticsLogger;
        FeedItem feedItem = this.media;
        // Size is logged in whole kilobytes by integer division, e.g. 1,500,000 bytes gives 1464.
        // Logging is skipped when either the logger or the bitmap is null.
        if (!(bitmapSizeLogger == null || bitmap == null)) {
            bitmapSizeLogger.logBitmapSize(feedItem, bitmap.getByteCount() / 1024);
        }
        // -1 ends the load sequence that bindView starts at 0 and ImageProgressCallback updates.
        // The callback below still runs when the bitmap is null.
        this.item.loadIndex = -1;
        this.binder.callback.onBitmapLoaded(bitmap, this.media, this.item, this.holder);
    }
}
