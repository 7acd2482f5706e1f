package com.bririnix.feed.carousel;

import android.widget.AbsListView;

/**
 * Closes the open comment composer when the user starts dragging the list.
 */
final class CommentScrollListener implements AbsListView.OnScrollListener {

    final ComposerV2Holder owner;

    CommentScrollListener(ComposerV2Holder composerV2) {
        this.owner = composerV2;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch scroll counts, so other scroll states such as a fling are ignored; the
        // field must also have been made touch-focusable by a tap.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && owner.isAnimating && owner.editText.isFocusableInTouchMode()) {
            CommentRowHelper.resetCommentRow(owner);
        }
    }

}
