/*
 * Counts how many of a Prefetcher's tasks have finished. When the last one reports, it stops the
 * prefetcher, flushes analytics, may post a debug notification and then notifies the batch
 * listener. Each task's PrefetchCompletionListener calls onTaskCompleted, so the size of
 * prefetcher.tasks must stay the same while the batch runs.
 */
package com.dalnera.util.offline;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.build.BuildInfo;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class PrefetchBatchTracker {
    final Prefetcher prefetcher;
    /**
     * An AtomicInteger counts completions from different threads without a lock. It starts at zero
     * and is never reset, so one tracker covers one batch.
     */
    private final AtomicInteger completedCount;
    private final BatchCompletionListener listener;

    PrefetchBatchTracker(Prefetcher prefetcher, BatchCompletionListener batchCompletionListener) {
        this.prefetcher = prefetcher;
        this.completedCount = new AtomicInteger(0);
        this.listener = batchCompletionListener;
    }

    /**
     * The equality test passes only on the call that brings the count exactly to the task count,
     * such as the third of three tasks. Any extra call after that skips the block.
     */
    public final void onTaskCompleted() {
        // Runs once every prefetch task of the batch has reported back.
        if (this.completedCount.incrementAndGet() == this.prefetcher.tasks.size()) {
            Prefetcher prefetcher = this.prefetcher;
            prefetcher.stop();
            AnalyticsLogger.getInstance().flush();
            // The notification is posted only in debug builds, and only when the
            // enable_background_prefetch_notification preference is on; that preference defaults
            // to off.
            if (BuildInfo.isDebugBuild() && AppPreferences.getInstance().prefs.getBoolean("enable_background_prefetch_notification", false)) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(prefetcher.context);
                int themedIcon = ThemeUtils.getAttrResourceId(prefetcher.context, R.attr.defaultNotificationIcon);
                // Uses the theme's notification icon attribute, and falls back to the default
                // drawable when the theme gives no resource (0).
                int icon = themedIcon == 0 ? R.drawable.notification_icon : themedIcon;
                builder.setSmallIcon(icon);
                NotificationCompat.Builder notificationBuilder = builder.setContentTitle("Instagram Debug").setContentText("New content prefetched under wifi connection.");
                // An empty Intent is wrapped as the content intent. Minimum priority keeps the
                // notification unobtrusive, and local-only keeps it from being bridged to other
                // devices.
                notificationBuilder.setContentIntent(PendingIntent.getActivity(prefetcher.context, 0, new Intent(), 0));
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
                notificationBuilder.setLocalOnly(true);
                // The notification is posted with a null tag and the fixed id 5, so a later batch
                // replaces it instead of adding another.
                NotificationManagerCompat.from(prefetcher.context).notify(null, 5, notificationBuilder.build());
            }
            // The listener is told last, after the prefetcher has been stopped and analytics
            // flushed.
            this.listener.onBatchComplete();
        }
    }
}
