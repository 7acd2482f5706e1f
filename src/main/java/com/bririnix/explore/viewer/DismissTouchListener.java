/*
 * Cancels the dialog on any touch of the loading view and consumes the touch. The cancel runs
 * LoadingDialog.onCancel, which logs a failed load.
 */
package com.bririnix.explore.viewer;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
    final LoadingDialog loadingDialog;

    DismissTouchListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.loadingDialog.dialog.cancel();
        return true;
    }
}
