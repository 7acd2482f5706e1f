package com.dalnera.common.analytics.visibility;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.visibility.listener.VisibilityListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts an impression of a list item only once it has stayed visible for at least the given
 * time (ms): when such an item leaves the screen one "item_impression" event is logged with the
 * time it was seen.
 */
public final class TimedImpressionListener implements VisibilityListener {
    private final long minVisibleMs;
    private final Map<Object, Long> visibleSince = new HashMap<>();

    public TimedImpressionListener(long minVisibleMs) {
        this.minVisibleMs = minVisibleMs;
    }

    @Override
    public void onItemVisible(Object item, int position) {
        if (!this.visibleSince.containsKey(item)) {
            this.visibleSince.put(item, SystemClock.uptimeMillis());
        }
    }

    @Override
    public void onItemInvisible(Object item, int position) {
        Long since = this.visibleSince.remove(item);
        if (since == null) {
            return;
        }
        long shownMs = SystemClock.uptimeMillis() - since;
        if (shownMs >= this.minVisibleMs) {
            AnalyticsEvent.obtain("item_impression", (String) null)
                    .addInt("position", position)
                    .addLong("duration_ms", shownMs)
                    .log();
        }
    }
}
