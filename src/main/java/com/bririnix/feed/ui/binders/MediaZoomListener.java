package com.bririnix.feed.ui.binders;

/**
 * Hears a media's pinch zoom (the feed hosts pause the autoplay and dim the feed around it): its
 * start, scale changes and end, the action logged for it, and the reset to 1x. The binders call
 * the begin/update/end names, which are the same callbacks as started/changed/ended. A listener
 * that does not follow zooms leaves them as they are: they do nothing.
 */
public interface MediaZoomListener {
    default void onZoomStarted(float scale) {
    }

    default void onZoomChanged(float scale) {
    }

    default void onZoomEnded(float scale) {
    }

    default void onAction(String action) {
    }

    default void onReset() {
    }

    default void onZoomBegin(float scale) {
        onZoomStarted(scale);
    }

    default void onZoomUpdate(float scale) {
        onZoomChanged(scale);
    }

    default void onZoomEnd(float scale) {
        onZoomEnded(scale);
    }
}
