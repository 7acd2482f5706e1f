/*
 * Hides the viewers list when the dimmed background behind it is touched.
 */
package com.bririnix.video.live.ui.comments;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {
    final ViewersListController host;

    DismissOnTouchListener(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false while hidden leaves the touch unconsumed for other handlers.
        if (!this.host.isShowing()) {
            return false;
        }
        this.host.hide();
        return true;
    }
}
