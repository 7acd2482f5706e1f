/*
 * Cancel button handler. It records "cancel" as the dialog action when access$2100 returns an
 * object, then always calls QuickCaptureFragment.onCancelDialog with the stored fragment, whether
 * or not that action was recorded.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    final CameraSession fragment;

    public CancelClickListener(CameraSession quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (QuickCaptureFragment.access$2100(this.fragment) != null) {
            QuickCaptureFragment.access$2100(this.fragment).dialogAction = "cancel";
        }
        QuickCaptureFragment.onCancelDialog(this.fragment);
    }
}
