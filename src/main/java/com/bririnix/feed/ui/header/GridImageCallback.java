/*
 * Image-load callback for a grid cell. On success it logs the bitmap's size in kilobytes to
 * analytics and tells the listener the cell loaded. On failure it tells the listener only. Either
 * collaborator may be null and is then skipped.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageLoadCallback;

final class GridImageCallback implements ImageLoadCallback {
    final AnalyticsSession analytics;
    final FeedItem media;
    final ImageLoadListener listener;
    final int position;
    final int index;

    GridImageCallback(AnalyticsSession session, FeedItem item, ImageLoadListener callback, int row, int col) {
        this.analytics = session;
        this.media = item;
        this.listener = callback;
        this.position = row;
        this.index = col;
    }

    @Override
    public final void onLoadFailed() {
        if (this.listener != null) {
            this.listener.onImageFailed(this.media, this.position, this.index);
        }
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        if (this.analytics != null) {
            // Integer division rounds down, so a 1,500-byte bitmap logs 1 and anything under 1,024
            // bytes logs 0.
            int sizeKb = bitmap.getByteCount() / 1024;
            this.analytics.logImageSize(this.media, sizeKb);
        }
        if (this.listener != null) {
            this.listener.onImageLoaded(this.media, this.position, this.index);
        }
    }
}
