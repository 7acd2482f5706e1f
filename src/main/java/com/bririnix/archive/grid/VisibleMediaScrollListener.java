/*
 * Feeds an ImpressionLogger with reels from grid rows visible in a list view. Each onScroll walks
 * the visible adapter items, collects the reel of every media cell not yet impressed into a set,
 * hands the set over and clears it; scroll state changes tell the logger whether the list is idle.
 * Batch and pool sizes come from experiment values read at construction.
 */
package com.bririnix.archive.grid;

import android.widget.AbsListView;

import com.bririnix.reels.model.Reel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.ListWindow;

import java.util.HashSet;
import java.util.Set;

public final class VisibleMediaScrollListener implements AbsListView.OnScrollListener {
    private final ArchiveGridAdapter gridAdapter;
    private final ImpressionLogger impressions;
    private final Set<Reel> visibleItems = new HashSet();

    public VisibleMediaScrollListener(ArchiveGridAdapter archiveGridAdapter, UserSession userSession, AnalyticsSession analyticsSession) {
        this.gridAdapter = archiveGridAdapter;
        this.impressions = new ImpressionLogger(userSession, AccessExperiments.mediaGridPreloaderBatchSize.getValue().intValue(), AccessExperiments.mediaGridPreloaderPoolSize.getValue().intValue(), analyticsSession);
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int visibleItemCount, int totalItemCount) {
        // The parameter i runs from the first visible item up to but not including end, so a
        // visible count of 0 checks nothing.
        int end = i + visibleItemCount;
        for (; i < end; i++) {
            Object item = this.gridAdapter.getItem(i);
            // Header, footer and empty-state models are skipped by the type check.
            if (item instanceof ArchiveMediaRow) {
                ListWindow listWindow = ((ArchiveMediaRow) item).items;
                for (int j = 0; j < (listWindow.end - listWindow.start) + 1; j++) {
                    GridItemModel gridItemModel = (GridItemModel) listWindow.items.get(listWindow.start + j);
                    // Null cells, cells with no media and reels already impressed are skipped; the
                    // set merges a reel that fills several cells.
                    if (!(gridItemModel == null || gridItemModel.media == null || gridItemModel.media.isImpressed())) {
                        this.visibleItems.add(gridItemModel.media);
                    }
                }
            }
        }
        // Unlike the calendar listener, the logger is called on every scroll, even when the set is
        // empty.
        this.impressions.addReels(this.visibleItems);
        this.visibleItems.clear();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Idle is true only for SCROLL_STATE_IDLE; flinging and touch scrolling both count as
        // moving.
        this.impressions.setScrollIdle(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
