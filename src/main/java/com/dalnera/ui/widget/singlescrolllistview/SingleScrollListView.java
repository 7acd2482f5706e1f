/*
 * A ListView that keeps one item, the scroller's target position, snapped to a horizontal center
 * line and draws that item above its neighbours. A ScrollController must be set before layout or
 * touch, because it holds the target position and scroll state and drives motion by sending
 * absolute scroll values, which onScrollEvent turns into pixel deltas. Touches pass through a
 * gesture detector first, and a lift it does not consume snaps the center item back onto centerY.
 * Item heights are width divided by the adapter's aspect ratio, so the adapter must be an
 * ItemSizeAdapter.
 */
package com.dalnera.ui.widget.singlescrolllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.facebook.l.e;
import com.bririnix.explore.feed.ExploreFragment;

public class SingleScrollListView extends ListView implements ViewTreeObserver.OnGlobalLayoutListener, CenterScrollCallback, ScrollEventListener {
    public ScrollController scroller;
    public View centerView;
    public int centerY;
    public int centerOffset;
    /**
     * Set when a finger lift starts a snap scroll; the next scroll-state change clears it along
     * with scrolledByUser.
     */
    private boolean pendingSnap;
    public boolean scrolledByUser;
    public int prevItemSize;
    public int nextItemSize;
    public ExploreFragment swipeListener;
    private final GestureDetector gestureDetector;
    private double lastScrollPosition;

    public SingleScrollListView(Context context) {
        this(context, null);
    }

    public SingleScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
        this.gestureDetector = new GestureDetector(context, new GestureHandler(this));
    }

    // Draws the child that spans the vertical center last so it overlaps its neighbours.
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View child;
        // With no child straddling the center line, the middle index is used. With 5 children and
        // the center at index 1, i = 0..4 maps to 0, 4, 3, 2, 1: children after the center are
        // drawn in reverse order and the center is drawn last.
        int m = childCount / 2;
        int centerLine = getHeight() / 2;
        for (int j = 0; j < childCount; j++) {
            child = getChildAt(j);
            int topEdge = child.getTop();
            int bottomEdge = child.getBottom();
            if (topEdge < centerLine && bottomEdge > centerLine) {
                m = j;
                break;
            }
        }
        int last = childCount - 1;
        if (i > m) {
            return (last - i) + m;
        }
        if (i == m) {
            return last;
        }
        return i;
    }

    void updateNeighbors() {
        // The target's index among the visible children; getChildAt yields null past the last
        // child, which leaves centerView null and makes the snap and nudge methods no-ops.
        int centerIndex = this.scroller.targetPosition - getFirstVisiblePosition();
        if (centerIndex >= 0 && getChildCount() > 0) {
            this.centerView = getChildAt(centerIndex);
            int prevPosition = this.scroller.targetPosition - 1;
            if (prevPosition >= 0) {
                // Neighbour height is width over aspect ratio: 1080 px and a ratio of 1.5 give 720
                // px. At either end of the list the old value is kept.
                this.prevItemSize = (int) (((float) getWidth()) / ((ItemSizeAdapter) getAdapter()).getAspectRatio(prevPosition));
            }
            int nextPosition = this.scroller.targetPosition + 1;
            if (nextPosition < getAdapter().getCount()) {
                this.nextItemSize = (int) (((float) getWidth()) / ((ItemSizeAdapter) getAdapter()).getAspectRatio(nextPosition));
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        updateNeighbors();
        // A 1600 px list with a center offset of -100 puts the center line at 700.
        this.centerY = this.centerOffset + (getHeight() / 2);
        this.scroller.setPosition(ScrollState.IDLE);
        this.scrolledByUser = false;
    }

    public final boolean adjustCenter(float velocity) {
        boolean scrolling = false;
        if (this.centerView != null) {
            // Distance from the view's top to its centered top: with centerY 700 and a 720 px item
            // the ideal top is 340, so a top of 300 gives -40. Offsets of 5 px or less start no
            // scroll.
            int offset = this.centerView.getTop() - (this.centerY - (this.centerView.getHeight() / 2));
            if (Math.abs(offset) > 5) {
                this.scroller.scrollToPage(offset, velocity, this.scroller.targetPosition);
                this.scrolledByUser = true;
            }
            // Returns true whenever the scroller is not idle afterwards, even if no scroll was
            // started here.
            if (this.scroller.currentPosition != ScrollState.IDLE) {
                scrolling = true;
            }
        }
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        if (this.pendingSnap) {
            this.pendingSnap = false;
            this.scrolledByUser = false;
        }
        updateNeighbors();
    }

    @Override
    public final void centerItem(int position) {
        // Places the item's top at centerY minus half its height, corrected for top padding.
        setSelectionFromTop(position, this.centerY - (((int) (((float) getWidth()) / ((ItemSizeAdapter) getAdapter()).getAspectRatio(position))) / 2) - getPaddingTop());
    }

    @Override
    public final void resetScrollPosition(int position) {
        // Zeroes the baseline so the next scroll value counts from 0; the position argument is
        // ignored.
        this.lastScrollPosition = 0.0d;
    }

    @Override
    public final void onScrollBegun() {
    }

    @Override
    public final void onScrollEvent(e event, int oldPosition, int newPosition, int dp) {
        // Only the change since the last value is scrolled, rounded to whole pixels with no
        // animation: values of 100.0 and then 130.6 scroll by 31.
        double newScrollPosition = event.d.a;
        smoothScrollBy((int) Math.round(newScrollPosition - this.lastScrollPosition), 0);
        this.lastScrollPosition = newScrollPosition;
    }

    @Override
    public final void onScrollFinished() {
        updateNeighbors();
    }

    public void setScroller(ScrollController scroller) {
        ScrollController.addIfAbsent(scroller.centerScrollCallbacks, this);
        ScrollController.addIfAbsent(scroller.scrollEventListeners, this);
        this.scroller = scroller;
    }

    public static boolean isUserInteracting(SingleScrollListView view) {
        return (view.scroller.currentPosition != ScrollState.IDLE) || view.scrolledByUser;
    }

    /** The gesture handler's name: while a scroll runs or the user moved the list, gestures wait. */
    public static boolean isScrollLocked(SingleScrollListView view) {
        return isUserInteracting(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = this.gestureDetector.onTouchEvent(event) || isUserInteracting(this);
        // Snaps only on a lift or cancel that neither the gesture detector nor an ongoing scroll
        // consumed; any other lift or cancel just clears scrolledByUser. A handled event never
        // reaches ListView's own touch handling.
        if (!(handled || !(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL))) {
            this.pendingSnap = adjustCenter(0.0f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.scrolledByUser = false;
        }
        return handled || super.dispatchTouchEvent(event);
    }

    public void setCenterOffset(int offset) {
        this.centerOffset = offset;
    }

    public void setSwipeListener(ExploreFragment listener) {
        this.swipeListener = listener;
    }

    public final void nudgeNext(float velocity) {
        if (this.centerView != null && this.scroller.targetPosition < getCount() - 1) {
            // The next item starts at the current item's bottom and must start at its centered
            // top: centerY 700 and a 600 px next item give 400, so a bottom at 1060 scrolls 660.
            int offset = this.centerView.getBottom() - (this.centerY - (this.nextItemSize / 2));
            this.scroller.scrollToPage(offset, velocity, this.scroller.targetPosition + 1);
            this.scrolledByUser = true;
        }
    }

    public final void nudgePrevious(float velocity) {
        if (this.centerView != null && this.scroller.targetPosition > 0) {
            // The mirror of nudgeNext: the previous item ends at the current top and must end at
            // centerY plus half its height, so the offset comes out negative.
            int offset = this.centerView.getTop() - (this.centerY + (this.prevItemSize / 2));
            this.scroller.scrollToPage(offset, velocity, this.scroller.targetPosition - 1);
            this.scrolledByUser = true;
        }
    }
}
