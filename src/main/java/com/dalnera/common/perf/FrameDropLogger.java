package com.dalnera.common.perf;

import android.content.Context;
import android.view.Choreographer;
import android.widget.AbsListView;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Measures how smoothly a list scrolls: while it moves, it counts the display frames and those
 * that came late (more than one frame interval apart), and when the list comes to rest it logs the
 * counts under eventName for the module. A scroll is logged when alwaysLog is set, or when the
 * share of dropped frames, in percent, reaches severity and there were at least frequency drops.
 */
public final class FrameDropLogger implements AbsListView.OnScrollListener, Choreographer.FrameCallback {
    private static final long FRAME_INTERVAL_NS = 16666667L;

    private final String eventName;
    private final AnalyticsSession module;
    private final boolean alwaysLog;
    private final int severity;
    private final int frequency;
    private boolean scrolling;
    private long lastFrameNs;
    private int frames;
    private int droppedFrames;

    public FrameDropLogger(Context context, String eventName, AnalyticsSession module, boolean alwaysLog, int severity, int frequency) {
        this.eventName = eventName;
        this.module = module;
        this.alwaysLog = alwaysLog;
        this.severity = severity;
        this.frequency = frequency;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && !this.scrolling) {
            this.scrolling = true;
            this.lastFrameNs = 0;
            this.frames = 0;
            this.droppedFrames = 0;
            Choreographer.getInstance().postFrameCallback(this);
        } else if (scrollState == SCROLL_STATE_IDLE && this.scrolling) {
            this.scrolling = false;
            Choreographer.getInstance().removeFrameCallback(this);
            report();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.lastFrameNs != 0) {
            // Every interval missed beyond the first is a frame that was not drawn in time.
            long missed = (frameTimeNanos - this.lastFrameNs) / FRAME_INTERVAL_NS - 1;
            if (missed > 0) {
                this.droppedFrames += (int) missed;
            }
            this.frames += 1 + Math.max(0, (int) missed);
        }
        this.lastFrameNs = frameTimeNanos;
        if (this.scrolling) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    private void report() {
        if (this.frames == 0) {
            return;
        }
        int droppedPercent = this.droppedFrames * 100 / this.frames;
        if (this.alwaysLog || (droppedPercent >= this.severity && this.droppedFrames >= this.frequency)) {
            AnalyticsEvent event = AnalyticsEvent.obtain(this.eventName, this.module)
                    .putLong("total_frames", this.frames)
                    .putLong("dropped_frames", this.droppedFrames);
            AnalyticsLogger.getInstance().reportEvent(event);
        }
    }
}
