/*
 * Custom back-button tap handler: it records CUSTOM_BACK_BUTTON as the session's exit point unless
 * one is already set, then triggers the activity's back press.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.state.ExitPoint;

final class CustomBackClickListener extends TapHandler {
    final QuickCaptureController controller;

    CustomBackClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View view) {
        CameraSession session = this.controller.captureSession;
        ExitPoint exitPoint = ExitPoint.CUSTOM_BACK_BUTTON;
        QuickCaptureSessionLog quickCaptureSessionLog = session.sessionLogger.sessionLog;
        // The first exit point wins, so any exit point recorded later, including during the back
        // press, does not replace this one.
        if (quickCaptureSessionLog.exitPoint == null) {
            quickCaptureSessionLog.exitPoint = exitPoint;
        }
        session.activity.onBackPressed();
        return true;
    }
}
