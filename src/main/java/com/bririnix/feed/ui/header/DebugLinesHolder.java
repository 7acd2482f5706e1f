package com.bririnix.feed.ui.header;

import android.view.View;

public final class DebugLinesHolder {
    /**
     * The frame that holds the debug line items.
     */
    public final View container;

    /**
     * Lines used in debug.
     */
    public final View[] debugLines;

    /**
     * debugLines is null when debug lines were disabled at creation.
     */
    public DebugLinesHolder(View view, View[] viewArr) {
        this.container = view;
        this.debugLines = viewArr;
    }
}
