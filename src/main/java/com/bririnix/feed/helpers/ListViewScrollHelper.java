/*
 * Scrolls a top-stacked ListView so a position sits at a given top offset. scrollToPositionFromTop
 * posts a ScrollToPositionTask. That task either jumps straight there or starts a smooth scroll
 * and records the target in pendingPosition and pendingOffset. When this object then sees the idle
 * scroll state, it snaps to the recorded target, clamps the offset so the item fits, and clears
 * it. The snap happens only if this helper is also registered as the list's scroll listener.
 */
package com.bririnix.feed.helpers;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

// Helper to scroll a ListView to a position and top offset.
public class ListViewScrollHelper implements AbsListView.OnScrollListener {
    /**
     * Smooth-scroll duration, taken from the platform's medium animation time.
     */
    public final int animDuration;
    public final ListView listView;
    /**
     * -1 means no smooth scroll is waiting for its final snap.
     */
    public int pendingPosition = -1;
    public int pendingOffset = 0;

    public ListViewScrollHelper(ListView listView) {
        this.listView = listView;
        // Offsets here are measured from the top, so bottom-stacked lists are rejected at
        // construction.
        if (this.listView.isStackFromBottom()) {
            throw new IllegalStateException("ListView is stacked from bottom");
        }
        this.animDuration = this.listView.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * Returns 0 for an empty adapter. Otherwise a view still reporting zero height is measured at
     * the list's exact width and unbounded height, but only if it has layout params; a view
     * without them may report 0.
     */
    public final int measureItemHeight(int ite) {
        if (this.listView.getAdapter().getCount() == 0) {
            return 0;
        } else {
            View child = getChildOrCreateView(ite);
            if (child.getMeasuredHeight() == 0 && child.getLayoutParams() != null) {
                child.measure(View.MeasureSpec.makeMeasureSpec(this.listView.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            return child.getMeasuredHeight();
        }
    }

    public final void scrollToPositionFromTop(int position, int offset, boolean smoothScroll) {
        // Out-of-range positions are dropped without effect, and the scroll is queued on the list
        // instead of running now.
        if (!isOutOfRange(position)) {
            this.listView.post(new ScrollToPositionTask(this, position, offset, smoothScroll));
        }
    }

    public final View getChildOrCreateView(int i) {
        int firstVisiblePos = this.listView.getFirstVisiblePosition();
        int lastVisiblePos = this.listView.getLastVisiblePosition();
        // Visible positions reuse the attached child; others get a new adapter view built with no
        // convert view and no parent.
        return (i < firstVisiblePos || i > lastVisiblePos) ? this.listView.getAdapter()
                .getView(i, null, null) : this.listView.getChildAt(i - firstVisiblePos);
    }

    protected final boolean isOutOfRange(int i) {
        return i < 0 || i >= this.listView.getAdapter()
                .getCount();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // When a smooth scroll settles, snap the pending item to its offset, keeping it fully visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ViewCompat.isAttachedToWindow(absListView) && this.pendingPosition != -1) {
            // Example: list height 1000, item height 300 and pending offset 800 clamp to 700; an
            // item taller than the list leaves the offset unchanged.
            int listViewHeight = this.listView.getMeasuredHeight() - this.listView.getPaddingBottom();
            int itemHeight = measureItemHeight(this.pendingPosition);
            if (listViewHeight - itemHeight >= 0) {
                this.pendingOffset = Math.min(this.pendingOffset, listViewHeight - itemHeight);
            }
            this.listView.setSelectionFromTop(this.pendingPosition, this.pendingOffset);
            // Clearing the target stops later idle events from snapping again.
            this.pendingPosition = -1;
            this.pendingOffset = 0;
        }
    }
}
