package com.dalnera.common.viewpoint;

import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;

/**
 * A scrolling list as impression tracking sees it: the view at each adapter position, the last
 * visible position, how much of a row a sticky header leaves showing, and a hook into its draws.
 */
public interface ViewpointContainer {
    /** The row view at adapter position {@code index}, or null when it is not on screen. */
    View getViewAt(int index);

    int getLastVisibleIndex();

    /** The visible height of {@code view} below the sticky header. */
    int getStickyOffset(View view);

    /** The first visible position whose row shows below the sticky header, or -1. */
    int findStickyPosition();

    void addPreDrawListener(OnPreDrawListener listener);

    void removePreDrawListener(OnPreDrawListener listener);
}
