package com.dalnera.common.shake;

import android.content.DialogInterface;

/**
 * Lets the detector react to shakes again once the dialog a shake opened has been closed.
 */
public final class ShakeDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ShakeDetector detector;

    public ShakeDialogDismissListener(ShakeDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.detector.resumeDetection();
    }
}
