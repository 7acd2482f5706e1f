/*
 * Links list scrolling to the action bar and the feed header. Each offset goes to the action bar
 * animator, marks the stories tray observer active and shifts the header view. It also answers
 * whether the list is at its top and whether the header is showing, both measured against the
 * fragment's header item count. mapOffset passes the delta through unchanged.
 */
package com.bririnix.mainfeed.feedloader;

import android.widget.AbsListView;

import com.dalnera.actionbar.ActionBarOffsetHandler;

final class HeaderScrollCallback implements com.dalnera.base.listview.ScrollHeaderCallback {
    final MainFeedFragment fragment;
    final ActionBarOffsetHandler actionBarAnimator;

    HeaderScrollCallback(MainFeedFragment mainFeedFragment, ActionBarOffsetHandler animator) {
        this.fragment = mainFeedFragment;
        this.actionBarAnimator = animator;
    }

    @Override
    public final float mapOffset(float scrollDelta) {
        return scrollDelta;
    }

    @Override
    public final void onScrollOffset(float offset) {
        this.actionBarAnimator.onOffsetChanged(offset);
        // This is set on every offset change, not only when the header moves.
        this.fragment.storiesTrayController.lifecycleObserver.setActive(true);
        if (this.fragment.feedHeaderView != null) {
            FeedHeader header = this.fragment.feedHeaderView;
            if (header.view != null) {
                // The header shifts by what is left of maxOffset, clamped at 0 and truncated.
                // Example: maxOffset 120, offset 50 gives 70; offset 200 gives 0.
                header.offset = (int) Math.max(0.0f, header.maxOffset - offset);
                header.applyOffset();
            }
        }
    }

    @Override
    public final boolean isAtTop(AbsListView absListView) {
        boolean atTop = false;
        int headerPosition = MainFeedFragment.getHeaderItemCount(this.fragment);
        // When the list has children and there are header items, both position 0 and the first
        // position after the headers count as the top. For example, with 2 header items a first
        // visible position of 2 is still at the top. With no children or no headers, only position
        // 0 counts.
        if (absListView.getChildCount() != 0 && headerPosition != 0) {
            if (absListView.getFirstVisiblePosition() == 0 || absListView.getFirstVisiblePosition() == headerPosition) {
                atTop = true;
            }
        } else if (absListView.getFirstVisiblePosition() == 0) {
            atTop = true;
        }
        return atTop;
    }

    @Override
    public final boolean isHeaderVisible(AbsListView absListView) {
        int headerPosition = MainFeedFragment.getHeaderItemCount(this.fragment);
        if (headerPosition == 0) {
            return false;
        }
        // Any header item still on screen means the header is visible.
        if (absListView.getFirstVisiblePosition() < headerPosition) {
            return true;
        }
        // At the first row after the headers, getChildAt(0) is that row, and the header counts as
        // visible only while its bottom edge (top plus height) lies below headerOffset. For
        // example, top -30, height 100 and headerOffset 56 give 70 > 56, so the header is visible.
        if (absListView.getFirstVisiblePosition() != headerPosition || absListView.getChildAt(0).getHeight() + absListView.getChildAt(0).getTop() <= this.fragment.headerOffset) {
            return false;
        }
        return true;
    }
}
