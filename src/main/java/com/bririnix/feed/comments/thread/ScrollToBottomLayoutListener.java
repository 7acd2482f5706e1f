package com.bririnix.feed.comments.thread;

import android.view.View;

final class ScrollToBottomLayoutListener implements View.OnLayoutChangeListener {
    final LegacyCommentThreadFragment host;

    ScrollToBottomLayoutListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // i4 and i8 are the new and old bottom. When the height changes while typing, the list
        // follows the last row only if no row is recorded or the last row was.
        if (i8 != i4 && this.host.controller.composer.editText.isFocused() && (this.host.selectedIndex < 0 || this.host.selectedIndex == this.host.commentAdapter.getCount() - 1)) {
            this.host.getListView().smoothScrollToPosition(this.host.commentAdapter.getCount() - 1);
        }
    }
}
