package com.dalnera.ui.widget.textview;

/**
 * What a list with rows to load below asks its screen, from the list's first visible, visible
 * count, last visible and total rows: whether more can load below, whether the last row shows,
 * and to go back to the top.
 */
public interface ListScrollListener {
    boolean canLoadMoreBelow(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount);

    boolean isLastVisible(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount);

    void scrollToTop();
}
