/*
 * Feeds an ImpressionLogger with the reels of calendar day cells as they scroll into view. Each
 * onScrolled walks the visible positions, gathers the reels listed for each day cell into a set,
 * hands the set over in one call and clears it; onScrollStateChanged tells the logger whether
 * scrolling has stopped. The logger's batch and pool sizes come from experiment values read once
 * at construction.
 */
package com.bririnix.archive.grid;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.CalendarAdapter;
import com.bririnix.reels.ui.ReelItemInfo;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.calendar.CalendarDay;
import com.dalnera.common.ui.widget.calendar.AbstractCalendarAdapter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GridScrollListener extends RecyclerView.OnScrollListener {
    private final Set<Reel> pendingMedia = new HashSet();
    private final CalendarAdapter adapter;
    private final ImpressionLogger impressionLogger;

    public GridScrollListener(CalendarAdapter calendarAdapter, UserSession userSession, AnalyticsSession analyticsSession) {
        this.adapter = calendarAdapter;
        // Experiment values are read here only, so later changes to them do not reach this
        // listener.
        this.impressionLogger = new ImpressionLogger(userSession, AccessExperiments.calendarPreloaderBatchSize.getValue().intValue(), AccessExperiments.calendarPreloaderPoolSize.getValue().intValue(), analyticsSession);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle is true only for SCROLL_STATE_IDLE; dragging and settling both count as scrolling.
        this.impressionLogger.setScrollIdle(newState == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The parameter i is reused as the cursor, and the scroll deltas themselves are not used.
        i = linearLayoutManager.findFirstVisibleItemPosition();
        int k = linearLayoutManager.findLastVisibleItemPosition();
        // Walks the visible range with both ends included.
        while (i <= k) {
            // Only positions whose view type is 0 are treated as day cells.
            if (this.adapter.getItemViewType(i) == 0) {
                Date date = ((CalendarDay) this.adapter.days.get(i)).date;
                CalendarAdapter calendarAdapter = this.adapter;
                // Days with no reels have no entry and are skipped.
                List<ReelItemInfo> list = (List) calendarAdapter.reelsByDay.get(AbstractCalendarAdapter.keyForDate(calendarAdapter, date));
                if (list != null) {
                    for (int index = 0; index < list.size(); index++) {
                        // The set merges a reel listed under several visible days into one entry.
                        this.pendingMedia.add(list.get(index).reel);
                    }
                }
            }
            i++;
        }
        // The logger is called only when something was gathered, and the set is emptied afterwards
        // so the next scroll starts fresh.
        if (!this.pendingMedia.isEmpty()) {
            this.impressionLogger.addReels(this.pendingMedia);
            this.pendingMedia.clear();
        }
    }
}
