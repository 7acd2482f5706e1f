/*
 * Appends a trailing space to the username once its first line lays out without being ellipsized,
 * then unregisters itself.
 */
package com.bririnix.reels.ui.tray;

import android.view.ViewTreeObserver;

final class EllipsisListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelUsernameHolder holder;

    EllipsisListener(ReelUsernameHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout can be null before the first measure. While the first line is still ellipsized,
        // the listener stays registered and checks again on every later layout.
        if (this.holder.usernameView.getLayout() != null && this.holder.usernameView.getLayout().getEllipsisCount(0) == 0) {
            this.holder.usernameView.setText(this.holder.usernameView.getText() + " ");
            // The listener is removed only after the text changes, so the relayout caused by the
            // appended space does not append a second one.
            this.holder.usernameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
