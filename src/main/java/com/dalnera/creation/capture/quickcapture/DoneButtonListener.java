package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * The done button of an edit (text, drawing, sticker): ends editing the current target and brings
 * the post-capture controls back.
 */
final class DoneButtonListener extends TapHandler {
    final QuickCaptureController3 controller;

    DoneButtonListener(QuickCaptureController3 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        this.controller.onExit(this.controller.currentTarget);
        return true;
    }
}
