package com.bririnix.feed.carousel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The profile header's delayed bio tooltip: the activity that shows it, the main-thread handler
 * that runs it, and the task waiting or showing (at most one).
 */
public final class LinkPreviewState {
    public final Activity tooltipHost;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LinkPreviewTask pendingTask;

    public LinkPreviewState(Activity tooltipHost) {
        this.tooltipHost = tooltipHost;
    }
}
