/*
 * List scroll listener that collapses the composer when the user starts dragging the list.
 */
package com.bririnix.feed.carousel;

import android.widget.AbsListView;

final class ComposerScrollListener implements AbsListView.OnScrollListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerScrollListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only a touch-driven drag counts, and only while the composer is expanded, not animating,
        // and in touch-focusable mode, which the focus click handler turns on; fling and idle
        // states are ignored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !holder.isAnimating && holder.hasFocus && holder.editText.isFocusableInTouchMode()) {
            CommentRowHelper.resetCommentRow(holder);
        }
    }
}
