/*
 * Runnable posted by ListViewScrollHelper.scrollToPositionFromTop that carries out the scroll on
 * the owner's list. It does nothing if the list is no longer attached to a window when it runs. It
 * also skips the scroll when the target child is visible and already at the computed top.
 */
package com.bririnix.feed.helpers;

import android.support.v4.view.ViewCompat;

// Posted task that scrolls the list to a position and top offset.
final class ScrollToPositionTask implements Runnable {
    final int position;
    final boolean smoothScroll;
    final int offset;
    final ListViewScrollHelper owner;

    ScrollToPositionTask(ListViewScrollHelper listViewScrollHelper, int position, int offset, boolean smoothScroll) {
        this.owner = listViewScrollHelper;
        this.position = position;
        this.offset = offset;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public final void run() {
        if (ViewCompat.isAttachedToWindow(this.owner.listView)) {
            this.owner.listView.clearFocus();
            ListViewScrollHelper listViewScrollHelper = this.owner;
            int targetPosition = this.position;
            int targetOffset = this.offset;
            boolean smoothScroll = this.smoothScroll;
            // Item heights are summed from position 0 until the total reaches the offset, and min
            // is the smaller of the two. With items 100 px tall, target 5 and offset 150, the loop
            // stops at 200 and min is 150. With target 1, only item 0 is added and min is 100.
            int totalHeight = 0;
            for (int height = 0; height < targetPosition; height++) {
                totalHeight += listViewScrollHelper.measureItemHeight(height);
                if (totalHeight >= targetOffset) {
                    break;
                }
            }
            int min = Math.min(targetOffset, totalHeight);
            int firstVisiblePos = listViewScrollHelper.listView.getFirstVisiblePosition();
            int lastVisiblePos = listViewScrollHelper.listView.getLastVisiblePosition();
            // The scroll is skipped only when the target is on screen and its child's top already
            // equals min.
            if (!(targetPosition >= firstVisiblePos && targetPosition <= lastVisiblePos && listViewScrollHelper.listView.getChildAt(targetPosition - firstVisiblePos)
                    .getTop() == min)) {
                if (smoothScroll) {
                    // Records the target so the owner's idle-state callback can snap to it once
                    // the smooth scroll settles.
                    listViewScrollHelper.pendingPosition = targetPosition;
                    listViewScrollHelper.pendingOffset = targetOffset;
                    listViewScrollHelper.listView.smoothScrollToPositionFromTop(targetPosition, targetOffset, listViewScrollHelper.animDuration);
                } else {
                    listViewScrollHelper.listView.setSelectionFromTop(targetPosition, targetOffset);
                }
            }
        }
    }
}
