package com.bririnix.feed.impression;

import com.dalnera.ui.widget.singlescrolllistview.ScrollController;

/**
 * The visible position of a single-item scroller: only its current position shows.
 */
public final class ScrollPositionSource implements ImpressionController.PositionSource {
    private final ScrollController controller;

    public ScrollPositionSource(ScrollController controller) {
        this.controller = controller;
    }

    @Override
    public int getFirstVisiblePosition() {
        return controller.currentPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return controller.currentPosition;
    }
}
