package com.bririnix.feed.comments.controller;

import android.view.View;

/**
 * Keeps the composer's mention drop-down placed when the composer's height changes: it is moved
 * and sized around the callout banner when that shows.
 */
final class ComposerLayoutChangeListener implements View.OnLayoutChangeListener {
    final CommentComposerController controller;

    ComposerLayoutChangeListener(CommentComposerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop && this.controller.viewHolder != null) {
            this.controller.updatePopupOffset(this.controller.viewHolder.calloutView.getVisibility() == View.VISIBLE);
        }
    }
}
