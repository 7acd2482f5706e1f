/*
 * Closes a reel's performance marker, keyed by the hash of the reel id, either as ended or as
 * cancelled after recording the given reason as an annotation.
 */
package com.bririnix.reels.impression;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;

public final class ReelMarkerLogger {
    public static void endReelMarker(CachedReel reelItem) {
        // Reels whose ids share a hash code share one marker instance.
        PerfLoggerHolder.INSTANCE.logger.markerEnd(android.R.drawable.alert_light_frame, reelItem.id.hashCode(), (short) 2);
    }

    public static void cancelReelMarker(CachedReel reelItem, String reason) {
        PerfLoggerHolder.INSTANCE.logger.markerAnnotate(android.R.drawable.alert_light_frame, reelItem.id.hashCode(), "cancel_reason", reason);
        PerfLoggerHolder.INSTANCE.logger.markerEnd(android.R.drawable.alert_light_frame, reelItem.id.hashCode(), (short) 4);
    }
}
