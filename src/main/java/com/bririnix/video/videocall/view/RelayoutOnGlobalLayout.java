package com.bririnix.video.videocall.view;

import android.view.ViewTreeObserver;

/**
 * Sizes the video cells again when the container's measured size changes (the cells take their
 * width and height from it). Layouts that keep the size do nothing, so relayout's own layout pass
 * does not start another.
 */
final class RelayoutOnGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoCallSurfaceContainerView container;
    private int lastWidth = -1;
    private int lastHeight = -1;

    RelayoutOnGlobalLayout(VideoCallSurfaceContainerView container) {
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        int width = this.container.getMeasuredWidth();
        int height = this.container.getMeasuredHeight();
        if (width != this.lastWidth || height != this.lastHeight) {
            this.lastWidth = width;
            this.lastHeight = height;
            this.container.relayout();
        }
    }
}
