/*
 * Report-flow listener with the same effect as the feed-item one: the payload is cast to a feed
 * item and dismissed through the ad detector singleton.
 */
package com.bririnix.feed.actions;

import com.bririnix.feed.hiding.FeedEventListener;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;

final class ReportEventListener implements FeedEventListener {
    final ReportMenuCallback callback;

    ReportEventListener(ReportMenuCallback reportMenuCallback) {
        this.callback = reportMenuCallback;
    }

    @Override
    public final void onEvent(Object item) {
        AdDetector.getInstance().dismiss((FeedItem) item);
    }
}
