package com.bririnix.discovery.ui.header;

import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.widget.ListHeaderAdapter;

/**
 * Fits the list under a feed header to the header once it is bound: the list's blank first row
 * takes the header's height, and the list may pull the header away by the given offset. A height
 * of -1 stands for the action bar's own height.
 */
public final class HeaderUpdater {
    private final Object host;
    private final RefreshOverscrollHelper overscrollHelper;

    public HeaderUpdater(Object host, RefreshOverscrollHelper overscrollHelper) {
        this.host = host;
        this.overscrollHelper = overscrollHelper;
    }

    public final void updateHeader(ActionBarService actionBar, int headerHeight, int offsetHeight) {
        int height = headerHeight >= 0 ? headerHeight : actionBar.getActionBarHeight();
        if (host instanceof ListHeaderAdapter) {
            ((ListHeaderAdapter) host).setHeaderHeight(height);
        }
        if (overscrollHelper != null) {
            overscrollHelper.maxOffset = offsetHeight >= 0 ? offsetHeight : height;
            RefreshOverscrollHelper.applyOffset(overscrollHelper, 0f, false);
        }
    }
}
