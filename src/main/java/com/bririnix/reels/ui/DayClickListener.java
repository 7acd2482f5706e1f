/*
 * Handles a long press on a calendar day cell for the one reel it was created with: if the holder
 * still shows that reel, it records the cell's on-screen bounds on the fragment and preloads the
 * reel's media, handing over a ReelCalendarOpenCallback built from the fragment, the view and the
 * reel.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.reels.fragment.ReelCalendarFragment;
import com.bririnix.reels.fragment.ReelCalendarOpenCallback;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.util.DisplayUtil;

final class DayClickListener implements DragCallbacks {
    final CalendarAdapter calendar;
    final DayViewHolder holder;
    final Reel day;

    DayClickListener(final CalendarAdapter calendar, final DayViewHolder holder, final Reel day) {
        this.calendar = calendar;
        this.holder = holder;
        this.day = day;
    }

    @Override
    public final boolean onLongClick(final View view) {
        boolean handled;
        // The holder may have been rebound to another reel in the meantime
        if (!IdComparator.isEqual(this.holder.day, this.day)) {
            handled = false;
        }
        else {
            final ReelCalendarFragment fragment = this.calendar.fragment;
            final Reel reel = this.day;
            // Set before the preload is requested, so it is already in place whenever the callback
            // runs.
            fragment.selectedDayBounds = DisplayUtil.getViewBounds(view);
            ReelMediaPreloader.forSession(fragment.userSession).preload(reel.id, 0, -1, new ReelCalendarOpenCallback(fragment, view, reel), fragment.getModuleName());
            // Consumes the long press; a stale holder returns false and leaves it unhandled.
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onPressCancel(final View view) {
    }
}
