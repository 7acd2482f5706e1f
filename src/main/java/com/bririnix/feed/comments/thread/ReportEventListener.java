package com.bririnix.feed.comments.thread;

import com.dalnera.common.eventbus.EventListener;
import com.dalnera.util.report.ReportEvent;

/**
 * Hears that a report was filed while the thread is open, and rebuilds the thread's rows from its
 * media so that what the report hid leaves the list.
 */
final class ReportEventListener implements EventListener<ReportEvent> {
    final CommentThreadFragment fragment;

    ReportEventListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ReportEvent event) {
        if (this.fragment.media != null && this.fragment.adapter != null) {
            this.fragment.adapter.bindFeedItem(this.fragment.media, this.fragment.feedPosition, this.fragment.carouselIndex);
        }
    }
}
