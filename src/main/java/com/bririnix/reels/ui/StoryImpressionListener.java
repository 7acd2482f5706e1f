/*
 * Redraws tray cells for reels that have just been preloaded, but only when the new in-feed design
 * experiment is on. Each id is looked up in the tray adapter, and ids it does not hold are
 * skipped. A found reel triggers a change notice for its single position only.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.dalnera.experiments.AccessExperiments;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.ListCallback;

import java.util.List;

final class StoryImpressionListener implements ListCallback {
    final TrayViewHolder holder;
    final ReelTrayAdapter adapter;

    StoryImpressionListener(TrayViewHolder holder, ReelTrayAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onReelsPreloaded(List<String> ids) {
        if (AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue()) {
            for (String id : ids) {
                Reel item = this.adapter.findReelById(id);
                if (item != null) {
                    RecyclerView.Adapter trayAdapter = this.adapter;
                    int position = this.adapter.indexOfReel(item);
                    trayAdapter.notifyItemRangeChanged(position, 1);
                }
            }
        }

    }
}
