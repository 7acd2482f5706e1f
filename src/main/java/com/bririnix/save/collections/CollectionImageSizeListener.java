/*
 * Reports the size of a saved collection's cover bitmap, in kilobytes, to the analytics session;
 * failed loads report nothing.
 */
package com.bririnix.save.collections;

import android.graphics.Bitmap;

import com.bririnix.save.model.SavedCollection;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

public final class CollectionImageSizeListener
    implements ImageLoadListener {
    final AnalyticsSession analyticsLogger;
    final SavedCollection collection;

    public CollectionImageSizeListener(AnalyticsSession analyticsSession, SavedCollection savedCollection) {
        this.analyticsLogger = analyticsSession;
        this.collection = savedCollection;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Integer division rounds down: a 1,000,000-byte bitmap logs 976, and anything under 1024
        // bytes logs 0.
        int sizeKb = bitmap.getByteCount() / 1024;
        this.analyticsLogger.logImageSize(this.collection.coverMedia, sizeKb);
    }
}
