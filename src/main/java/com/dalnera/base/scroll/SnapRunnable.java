package com.dalnera.base.scroll;

import android.os.SystemClock;
import android.widget.ListView;

/**
 * Posted on a {@link RefreshOverscrollHelper}'s handler when the list stops: moves the helper's
 * views a step a frame until they are fully shown ({@code expanding}) or fully hidden, at the
 * helper's snap speed.
 */
final class SnapRunnable implements Runnable {
    private static final long FRAME_MS = 16;

    private final RefreshOverscrollHelper helper;
    /** How much of the views is shown at the end: maxOffset when expanding, else 0. */
    float targetOffset;
    boolean expanding;
    boolean finished;
    ListView listView;

    SnapRunnable(RefreshOverscrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (this.finished || this.listView == null || this.listView.getWindowToken() == null) {
            this.finished = true;
            return;
        }
        long now = SystemClock.uptimeMillis();
        float step = this.helper.snapDistance * Math.max(1L, now - this.helper.lastScrollTime);
        this.helper.lastScrollTime = now;
        float delta = (this.helper.maxOffset - this.targetOffset) - this.helper.currentOffset;
        if (Math.abs(delta) <= step) {
            RefreshOverscrollHelper.applyOffset(this.helper, delta, true);
            this.finished = true;
        } else {
            RefreshOverscrollHelper.applyOffset(this.helper, Math.signum(delta) * step, true);
            this.helper.handler.postDelayed(this, FRAME_MS);
        }
    }
}
