package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

/**
 * i is the position the click and touch listeners captured.
 */
public interface ItemActionListener {
    void onItemClick(FeedItem feedItem, int i);

    boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int i);
}
