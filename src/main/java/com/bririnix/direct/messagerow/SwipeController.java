/*
 * Sets up horizontal swipe on a RecyclerView of message rows. It registers a SwipeTouchListener on
 * the list and a GestureDetector driven by SwipeGestureListener. It also builds springSystem with
 * a SwipeSpringListener that passes its position to every visible row. lastTouchX and
 * gestureDetector are shared state that the touch listener reads and writes.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.view.GestureDetector;

import com.facebook.l.e;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.dalnera.common.util.RtlUtil;

public final class SwipeController
{
    final SwipeGestureListener gestureListener;
    private final OnItemTouchListener touchListener;
    final boolean isRtl;
    final float swipeThreshold;
    final e springSystem;
    final RecyclerView recyclerView;
    float lastTouchX;
    GestureDetector gestureDetector;
    
    public SwipeController(final RecyclerView recyclerView) {
        this.gestureListener = new SwipeGestureListener(this);
        this.touchListener = new SwipeTouchListener(this);
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), (GestureDetector.OnGestureListener)this.gestureListener);
        recyclerView.addOnItemTouchListener(this.touchListener);
        final Context context = recyclerView.getContext();
        this.isRtl = RtlUtil.isRtl(context);
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_timestamp_width);
        // The threshold is the timestamp column width, signed by layout direction: 60 px becomes
        // -60 in left-to-right and +60 in right-to-left, matching the side the touch listener lets
        // rows move towards.
        float swipeThreshold;
        if (this.isRtl) {
            swipeThreshold = (float)dimensionPixelSize;
        }
        else {
            swipeThreshold = -dimensionPixelSize;
        }
        this.swipeThreshold = swipeThreshold;
        final e spring = v.c().a();
        spring.b = true;
        this.springSystem = spring.a(new SwipeSpringListener(this));
    }
}
