/*
 * Image-load callback that records in analytics that an item's preview loaded. It logs only when
 * both the analytics session and the bitmap are non-null; failures are ignored.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageLoadCallback;

final class PreviewImageCallback implements ImageLoadCallback {
    final AnalyticsSession analytics;
    final FeedItem media;

    PreviewImageCallback(AnalyticsSession session, FeedItem item) {
        this.analytics = session;
        this.media = item;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // Unlike GridImageCallback, a null bitmap is checked here and skipped rather than
        // measured.
        if (this.analytics != null && bitmap != null) {
            this.analytics.logPreviewLoaded(this.media);
        }
    }
}
