package com.bririnix.feed.ui.header;

/**
 * Hears how a feed item's media is being moved by a gesture: its start, the alpha and scale that
 * the gesture gives the media, and any error the gesture reports (FeedItemTouchHandler forwards
 * them).
 */
public interface ScrollListener {
    void onGestureStarted();

    void onAlphaChanged(float alpha);

    void onScaleXChanged(float scaleX);

    void onScaleYChanged(float scaleY);

    void onError(String error);
}
