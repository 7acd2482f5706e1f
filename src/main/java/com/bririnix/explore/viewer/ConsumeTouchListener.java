/*
 * Consumes every touch and does nothing with it. enterFullscreenMode installs it so taps on the
 * loading view stop cancelling the dialog.
 */
package com.bririnix.explore.viewer;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final LoadingDialog loadingDialog;

    ConsumeTouchListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
