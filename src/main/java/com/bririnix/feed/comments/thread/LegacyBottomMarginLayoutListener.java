/*
 * On each layout change of the watched view, sets the host's content view bottom margin to the
 * composer height from the host's controller, so the content ends above the composer.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.FrameLayout;

final class LegacyBottomMarginLayoutListener implements View.OnLayoutChangeListener {
    final LegacyCommentThreadFragment host;

    LegacyBottomMarginLayoutListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.host.contentView.getLayoutParams();
        // setLayoutParams requests another layout, so it runs only when the margin differs.
        // Without this check, every layout pass would start another one.
        if (layoutParams.bottomMargin != this.host.controller.getComposerHeight()) {
            layoutParams.bottomMargin = this.host.controller.getComposerHeight();
            this.host.contentView.setLayoutParams(layoutParams);
        }
    }
}
