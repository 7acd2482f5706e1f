package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

/**
 * The switch camera buttons (also the pre-live one): turns the camera to the other side when the
 * controller allows it now (an open camera that can switch, no recording, no switch under way).
 */
final class SwitchCameraClickListener implements DragCallbacks {
    final QuickCaptureController controller;

    SwitchCameraClickListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        return this.controller.trySwitchCamera();
    }
}
