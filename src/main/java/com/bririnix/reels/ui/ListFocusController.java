/*
 * Runs the focus transition for items shown inside rows of a ListView. The position provider maps
 * a reel and item to a list position, and that row's tag, a ViewProvider, yields the child view
 * for the item. onFocusStart scrolls the row fully on screen, getFocusTarget reports the child's
 * bounds, onFocusHidden makes the child invisible and onFocusShown shows it again. Only rows
 * currently on screen have child views; for other rows, show and hide do nothing and the target is
 * empty.
 */
package com.bririnix.reels.ui;

import android.view.View;
import android.widget.ListView;

import com.bririnix.reels.model.ItemLocator;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.model.ViewProvider;
import com.dalnera.common.util.DisplayUtil;

public final class ListFocusController extends TrayCallback {
    private final ListView listView;
    private final ReelPositionProvider positionProvider;

    @Override
    public final void onPrepare(TrayReel reel) {
    }

    public ListFocusController(ListView listView, ReelPositionProvider positionProvider, FocusCallback callback) {
        super(callback);
        this.listView = listView;
        this.positionProvider = positionProvider;
    }

    @Override
    public final void onFocusShown(TrayReel reel, ReelItem decoration) {
        super.onFocusShown(reel, decoration);
        View matchingView = findItemView(reel, decoration);
        if (matchingView != null) {
            matchingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFocusStart(TrayReel reel, ReelItem decoration) {
        // Rows above the screen or cut off at the top are aligned to the top edge; rows below the
        // screen or cut off at the bottom are scrolled in from the bottom; a fully visible row
        // causes no scroll.
        boolean shouldScrollTo = true;
        int targetIndex = this.positionProvider.getPosition(reel, decoration);
        if (!isPositionFullyVisible(targetIndex)) {
            boolean shouldAlign;
            if (!isPositionFullyVisible(targetIndex) && targetIndex <= this.listView.getLastVisiblePosition()) {
                // The index comparison runs first, so getChildAt is reached only for a row between
                // the first and last visible positions, where the child index is non-negative.
                shouldAlign = targetIndex < this.listView.getFirstVisiblePosition() || this.listView.getChildAt(targetIndex - this.listView.getFirstVisiblePosition()).getTop() < 0;
            } else {
                shouldAlign = false;
            }
            if (shouldAlign) {
                this.listView.setSelection(targetIndex);
                return;
            }
            // At this point the row is neither fully visible nor above the screen, so only a row
            // below the screen or one running past the bottom edge gets here, and both keep
            // shouldScrollTo true.
            if (isPositionFullyVisible(targetIndex) || targetIndex < this.listView.getFirstVisiblePosition() || (targetIndex <= this.listView.getLastVisiblePosition() && this.listView.getChildAt(targetIndex - this.listView.getFirstVisiblePosition()).getBottom() <= this.listView.getHeight())) {
                shouldScrollTo = false;
            }
            if (shouldScrollTo) {
                int scrollY = 0;
                if (this.listView.getChildCount() > 0) {
                    // Puts the row's top at the list height minus the first child's height, e.g.
                    // 1000 - 300 = 700, so a row as tall as that child ends at the bottom edge.
                    scrollY = 0 + this.listView.getHeight() - this.listView.getChildAt(0).getMeasuredHeight();
                }
                this.listView.setSelectionFromTop(targetIndex, scrollY);
            }
        }
    }

    @Override
    public final void onFocusHidden(TrayReel reel, ReelItem decoration) {
        View matchingView = findItemView(reel, decoration);
        if (matchingView != null) {
            // INVISIBLE keeps the child's layout space, so the row does not reflow while the item
            // is away.
            matchingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final FocusTarget getFocusTarget(TrayReel reel, ReelItem decoration) {
        View itemView = findItemView(reel, decoration);
        return itemView != null ? FocusTarget.of(DisplayUtil.getViewBounds(itemView)) : FocusTarget.empty();
    }

    private View findItemView(TrayReel reel, ReelItem decoration) {
        int index = this.positionProvider.getPosition(reel, decoration);
        if (isPositionVisible(index)) {
            Object item = this.listView.getAdapter().getItem(index);
            if (item instanceof ItemLocator) {
                // The child index is the adapter position minus the first visible position; the
                // row's tag must be a ViewProvider or the cast fails.
                return ((ViewProvider) this.listView.getChildAt(index - this.listView.getFirstVisiblePosition()).getTag()).getChildView(((ItemLocator) item).getChildIndex(decoration));
            }
        }
        return null;
    }

    private boolean isPositionVisible(int index) {
        return this.listView.getFirstVisiblePosition() <= index && this.listView.getLastVisiblePosition() >= index;
    }

    private boolean isPositionFullyVisible(int index) {
        if (isPositionVisible(index)) {
            // For example, a first visible position of 10 and an index of 12 give child 2.
            View firstVisibleItem = this.listView.getChildAt(index - this.listView.getFirstVisiblePosition());
            if (firstVisibleItem.getTop() < 0 || firstVisibleItem.getBottom() > this.listView.getHeight()) {
                return false;
            }
            return true;
        }
        return false;
    }
}
