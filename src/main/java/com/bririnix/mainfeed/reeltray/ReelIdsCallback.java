/*
 * After reels are preloaded, redraws each preloaded reel's tray item, but only when the styled
 * design is on for this tray's kind. Each id is looked up in the adapter, and ids with no matching
 * reel are skipped. A found reel's position gets a one-item change notification.
 */
package com.bririnix.mainfeed.reeltray;

import android.support.v7.widget.RecyclerView.Adapter;

import com.bririnix.reels.config.ReelTrayKind;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ListCallback;
import com.dalnera.experiments.AccessExperiments;

import java.util.Iterator;
import java.util.List;

final class ReelIdsCallback implements ListCallback {
    
    final ReelTrayPresenter feed;
    
    ReelIdsCallback(ReelTrayPresenter feed) {
        this.feed = feed;
    }
    
    @Override
    public final void onReelsPreloaded(List<String> list) {
        if (feed.adapter.trayKind == ReelTrayKind.IN_FEED_UNIT && AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue() || 
                feed.adapter.trayKind == ReelTrayKind.TOP_TRAY && AccessExperiments.showStyleOnTopTray.getValue().booleanValue()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                CachedReel r = feed.adapter.findReelById((String)iterator.next());
                if (r != null) {
                    Adapter adapter = feed.adapter;
                    int index = feed.adapter.indexOfReel(r);
                    // A range of one rebinds just that item rather than the whole list.
                    adapter.notifyItemRangeChanged(index, 1);
                }
            }
        }
    }
}
