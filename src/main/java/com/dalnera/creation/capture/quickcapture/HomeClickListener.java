package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * The camera's home button: leaves the camera the way the back key does.
 */
final class HomeClickListener extends TapHandler {
    final QuickCaptureController controller;

    HomeClickListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        this.controller.activity.onBackPressed();
        return true;
    }
}
