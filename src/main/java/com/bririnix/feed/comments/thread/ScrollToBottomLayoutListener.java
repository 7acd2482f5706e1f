package com.bririnix.feed.comments.thread;

import android.view.View;

final class ScrollToBottomLayoutListener implements View.OnLayoutChangeListener {
    final LegacyCommentThreadFragment host;

    ScrollToBottomLayoutListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // bottom and oldBottom are the new and old bottom. When the height changes while typing, the list
        // follows the last row only if no row is recorded or the last row was.
        if (oldBottom != bottom && this.host.controller.composer.editText.isFocused() && (this.host.selectedIndex < 0 || this.host.selectedIndex == this.host.commentAdapter.getCount() - 1)) {
            this.host.getListView().smoothScrollToPosition(this.host.commentAdapter.getCount() - 1);
        }
    }
}
