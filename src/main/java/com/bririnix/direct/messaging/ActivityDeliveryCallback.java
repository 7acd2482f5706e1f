/*
 * Delivery callback that TypingIndicatorManager attaches to type-1 activity commands. A successful
 * delivery that carries a duration replaces the owner's typingTimeoutMillis. Failures and timeouts
 * change nothing.
 */
package com.bririnix.direct.messaging;

import com.bririnix.realtimeclient.RealtimeClientManager;

final class ActivityDeliveryCallback extends com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback {
    final TypingIndicatorManager owner;

    ActivityDeliveryCallback(TypingIndicatorManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onFailure(boolean wasData, Integer code, String title) {
    }

    @Override
    public final void onSuccess(String messageId, String eventType, long timestamp, Long indicatorDuration) {
        // The server may override how long an activity indicator stays valid.
        if (indicatorDuration != null) {
            // A null duration keeps the previous value, which starts at 10000. The next
            // indicateActivity call compares elapsed time against the new value.
            this.owner.typingTimeoutMillis = indicatorDuration.longValue();
        }
    }

    @Override
    public final void onTimeout() {
    }
}
