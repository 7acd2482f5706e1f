package com.bririnix.discovery.grid;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.feed.items.FeedItem;

/**
 * GridActionListener reacts to discovery grid events.
 */
public interface GridActionListener {

    /**
     * Called when a grid item is touched.
     *
     * @param button   the touched view
     * @param event    the touch event
     * @param media    the media shown by the item
     * @param position the row position
     * @param column   the column of the item in its row
     * @return true if the event was consumed; else false. The behavior is as per the onTouch method of
     * the interface {@link View.OnTouchListener}
     */
    boolean onItemTouched(View button, MotionEvent event, FeedItem media, int position, int column);

    /**
     * Called when a grid item is clicked.
     *
     * @param dItem    an object representing grid item info
     * @param position the row position
     * @param column   the column of the item in its row
     */
    void onItemClicked(GridItem dItem, int position, int column);
}
