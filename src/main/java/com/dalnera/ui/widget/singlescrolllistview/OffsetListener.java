package com.dalnera.ui.widget.singlescrolllistview;

/**
 * Hears from a {@link ScrollController} which item the single-scroll list has settled on.
 */
public interface OffsetListener {
    void onPositionChanged(int position);
}
