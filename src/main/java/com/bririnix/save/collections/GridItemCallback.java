/*
 * Receives taps and touches on a grid cell together with its row and column; the result of
 * onItemTouch becomes the touch listener's return value.
 */
package com.bririnix.save.collections;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.model.SavedItem;

public interface GridItemCallback {
    void onItemClick(SavedItem savedItem, int row, int column);

    boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int row, int column);
}
