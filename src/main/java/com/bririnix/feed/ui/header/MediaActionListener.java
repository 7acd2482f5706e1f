/*
 * Receives taps, raw touches and zoom gestures on a feed item together with its view state,
 * adapter position and caption layout.
 */
package com.bririnix.feed.ui.header;

import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public interface MediaActionListener {
    void onItemTapped(FeedItem feedItem, FeedItemViewState state, int i, CaptionTextLayout item);

    void onItemTouched(FeedItem feedItem, FeedItemViewState state, int i, CaptionTextLayout item, MotionEvent e);

    void onItemGesture(ZoomGestureDetector gesture, FeedItem feedItem, FeedItemViewState state, int i, CaptionTextLayout item);
}
