package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

/**
 * i is the position the click and touch listeners captured.
 */
public interface ItemActionListener {
    void onItemClick(FeedItem feedItem, int i);

    /** The same tap under the shoppable media screen's name. */
    default void onItemInteraction(FeedItem feedItem, int i) {
        onItemClick(feedItem, i);
    }

    boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int i);
}
