/*
 * Wraps one analytics event and its flush flag in a Runnable, so that
 * UploadAnalyticsLogger.dispatch runs on whatever thread executes the task instead of the
 * caller's.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

final class AnalyticsEventTask implements Runnable {
    final UploadAnalyticsLogger analytics;
    final AnalyticsEvent event;
    final boolean flush;

    AnalyticsEventTask(UploadAnalyticsLogger analytics, AnalyticsEvent event, boolean flush) {
        this.analytics = analytics;
        this.event = event;
        this.flush = flush;
    }

    @Override
    public final void run() {
        analytics.dispatch(event, flush);
    }
}
