/*
 * Receives the gestures that GestureHandler reports on a media view: pinch start, double tap, and
 * single tap with its event.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public interface MediaTouchListener {

    void onMediaGesture(ZoomGestureDetector touchEventHandler, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder holder);

    void onMediaTap(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder holder);

    void onMediaMotion(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder holder, MotionEvent motionEvent);
}
