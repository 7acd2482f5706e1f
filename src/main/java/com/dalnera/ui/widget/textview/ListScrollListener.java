package com.dalnera.ui.widget.textview;

/**
 * What a list with rows to load below asks its screen, from the list's first visible, visible
 * count, last visible and total rows: whether more can load below, whether the last row shows,
 * and to go back to the top.
 */
public interface ListScrollListener extends LinePositionChecker {
    boolean canLoadMoreBelow(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount);

    boolean isLastVisible(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount);

    /** The composer's line check asks the same question (= canLoadMoreBelow). */
    @Override
    default boolean isBeforeLast(int line, int lineCount, int index, int count) {
        return canLoadMoreBelow(line, lineCount, index, count);
    }

    /** As isLastVisible. */
    @Override
    default boolean isLastItem(int line, int lineCount, int index, int count) {
        return isLastVisible(line, lineCount, index, count);
    }

    void scrollToTop();
}
