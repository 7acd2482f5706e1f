package com.dalnera.base.pulltorefresh;

import android.widget.AbsListView;

/**
 * Decides for a pull-to-refresh list where its top is and whether it may be pulled, and hears how
 * far the pull has gone.
 */
public interface PullToRefreshDelegate {
    /** The pull's progress, from 0 (none) to 1 (far enough to refresh). */
    void setProgress(float progress);

    boolean isAtTop(AbsListView listView);

    boolean canPullDown(AbsListView listView);

    /** The offset to show for a pull of offset pixels. */
    float clampOffset(float offset);
}
