package com.bririnix.feed.ui.scroll;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;

import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.tooltip.TooltipStore;
import com.bririnix.tooltip.ui.state.ToolTipMode;

/**
 * Follows the feed list's scrolling for the feed tooltip: while the list moves the tooltip is set
 * inactive, and once it rests the tooltip comes back after a short pause. targetId is the handler
 * that runs the pending step and sessionId that step, so a caller can cancel it (the album count
 * does before it shows the tooltip again itself).
 */
public class ScrollStateTracker implements AbsListView.OnScrollListener {
    /** How long the list must rest before the tooltip shows again, in milliseconds. */
    private static final long RESHOW_DELAY_MS = 300;

    public final TooltipController toolTipController;
    public final Handler targetId = new Handler(Looper.getMainLooper());
    public final Runnable sessionId = new Runnable() {
        @Override
        public void run() {
            ScrollStateTracker.this.toolTipController.setActive(true);
        }
    };

    public ScrollStateTracker(TooltipController toolTipController) {
        this.toolTipController = toolTipController;
    }

    /** A tracker with its own tooltip controller, for the tooltips of one section of a feed. */
    public ScrollStateTracker(Activity activity, TooltipStore store) {
        this(new TooltipController(activity, store));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.toolTipController == null || this.toolTipController.mode != ToolTipMode.SHOWING) {
            return;
        }
        this.targetId.removeCallbacks(this.sessionId);
        if (scrollState == SCROLL_STATE_IDLE) {
            this.targetId.postDelayed(this.sessionId, RESHOW_DELAY_MS);
        } else {
            this.toolTipController.setActive(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
