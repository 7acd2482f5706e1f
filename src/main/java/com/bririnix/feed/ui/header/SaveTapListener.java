/*
 * Click listener that passes only its stored feed item, with no view state or position, to the
 * header binder's onItemClicked callback when the view is tapped.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

final class SaveTapListener implements View.OnClickListener {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;

    SaveTapListener(FeedProfileHeaderBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 791551644);
        // callbacks is read from the binder at tap time, not captured at construction.
        this.binder.callbacks.onItemClicked(this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1828339135, traceId);
    }
}
