/*
 * Logs a saved collection's cover media once its cover bitmap has loaded; failed loads are
 * ignored.
 */
package com.bririnix.save.collections;

import android.graphics.Bitmap;

import com.bririnix.save.model.SavedCollection;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

public final class CollectionImageLoadListener
    implements ImageLoadListener {
    final AnalyticsSession analyticsLogger;
    final SavedCollection collection;

    public CollectionImageLoadListener(AnalyticsSession analyticsSession, SavedCollection savedCollection) {
        this.analyticsLogger = analyticsSession;
        this.collection = savedCollection;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // A null bitmap is treated as no load, so nothing is logged.
        if (bitmap != null) {
            this.analyticsLogger.logImageLoaded(this.collection.coverMedia);
        }
    }
}
