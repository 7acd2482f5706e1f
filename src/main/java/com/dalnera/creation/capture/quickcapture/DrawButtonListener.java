package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

/**
 * The post-capture draw button: the drawing becomes the edit target and its brush takes the
 * finger.
 */
final class DrawButtonListener implements DragCallbacks {
    final PostCaptureEditor controller;

    DrawButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onClick(View view) {
        EditController editController = this.controller.editController;
        this.controller.setCurrentTarget(editController);
        editController.setMode(EditMode.ACTIVE);
        return true;
    }
}
