/*
 * LoadingDialog sets this on the progress bar. It consumes every touch there and does nothing with
 * it.
 */
package com.bririnix.explore.viewer;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
    final LoadingDialog loadingDialog;

    EmptyTouchListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
