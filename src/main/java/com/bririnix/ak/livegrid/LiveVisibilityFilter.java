/*
 * Decides, for each reel, whether the grid shows it, using the seen flags in LiveSeenStore and the
 * timestamp in the reel's NuxState.
 */
package com.bririnix.ak.livegrid;

import android.os.SystemClock;

import com.bririnix.feed.items.ItemFilter;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveSeenStore;
import com.bririnix.reels.model.Reel;

import java.util.Iterator;

final class LiveVisibilityFilter implements ItemFilter {
    final LiveGridController owner;

    LiveVisibilityFilter(final LiveGridController controller) {
        owner = controller;
    }

    @Override
    public final boolean matches(Object item) {
        Reel reelEntry = (Reel)item;
        // Calling createState here gives every filtered reel a NuxState.
        long lastShownMillis = this.owner.createState(reelEntry).lastShownMillis;
        // Post-live reels are dropped if any of their broadcasts is marked seen, and are otherwise
        // kept with no timing check.
        if (reelEntry.postLive != null) {
            Iterator it = reelEntry.postLive.broadcasts.iterator();
            while (it.hasNext()) {
                if (LiveSeenStore.getInstance().prefs.getBoolean(((LiveBroadcastItem)it.next()).id, false)) {
                    return false;
                }
            }
            return true;
        } else if (LiveSeenStore.getInstance().prefs.getBoolean(reelEntry.liveBroadcast.id, false)) {
            return false;
        } else {
            // -1 means no state message has been shown for this broadcast yet.
            if (lastShownMillis == -1) {
                return true;
            }
            // a broadcast whose state message was shown stays for two more seconds
            if (SystemClock.elapsedRealtime() - lastShownMillis < 2000) {
                return true;
            }
            // A broadcast shown at 10000 ms is kept when filtered at 11500 ms and dropped at 12000
            // ms; markState's value of 0 drops it at once, except in the first two seconds after
            // boot.
            return false;
        }
    }
}
