/*
 * ItemActionListener that ignores clicks and never consumes touches. onItemClick can be
 * overridden, but onItemTouch is final and always returns false.
 */
package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

public class NoOpItemActionListener implements ItemActionListener {
    @Override
    public void onItemClick(FeedItem item, int position) {
    }

    @Override
    public final boolean onItemTouch(View view, MotionEvent event, FeedItem item, int position) {
        return false;
    }
}
