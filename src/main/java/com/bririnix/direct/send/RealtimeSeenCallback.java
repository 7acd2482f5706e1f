/*
 * Routes realtime delivery results of a "thread_item_seen" request to a ResultCallback and logs
 * each outcome with the Realtime transport and the thread and item ids captured at construction.
 * On failure the callback's boolean answer is logged as the retry flag. Success is logged before
 * the callback runs. A timeout logs a "time_out" failure event, then reports onFailure(false) and
 * ignores the result.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

final class RealtimeSeenCallback
        extends com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback {
    final DirectMessageManager outer;
    final String threadId;
    final String itemId;
    final ResultCallback callback;

    RealtimeSeenCallback(DirectMessageManager outer, String threadId, String itemId, ResultCallback callback) {
        this.outer = outer;
        this.threadId = threadId;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public final void onFailure(boolean invalid, Integer errorCode, String errorType) {
        boolean retry = callback.onFailure(invalid);
        DirectAnalytics.logFailure(TransportType.Realtime, this.threadId, this.itemId, "thread_item_seen", retry);
    }

    @Override
    public final void onSuccess(String threadId, String itemId, long timeStamp, Long retryCount) {
        DirectAnalytics.logSuccess(TransportType.Realtime, this.threadId, this.itemId, "thread_item_seen");
        callback.onSuccess();
    }

    @Override
    public final void onTimeout() {
        AnalyticsLogger.getInstance().logEvent(DirectAnalytics.createFailureEvent(TransportType.Realtime, this.threadId, this.itemId, "thread_item_seen", "time_out"));
        callback.onFailure(false);
    }
}
